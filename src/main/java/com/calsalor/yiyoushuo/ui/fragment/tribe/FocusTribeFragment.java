/*
 * Lists one tribe's posts, with the tribe's cover and introduction as a header row on a refresh.
 * loadTribeData fetches each page and wraps every entry in an ItemDataWrapper whose type is the
 * row's layout id. getItemType returns that type, and createViewHolder maps it to a post holder or
 * a header holder. The tribe id comes from the fragment arguments in onCreate and is used by every
 * request.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.business.post.PostDetailActivity;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeApiClient;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.ListFragmentCallback;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ListUtil;
import com.newlang.ybiybi.R;

import java.util.ArrayList;
import java.util.List;

public class FocusTribeFragment extends RecycleViewFragment<ItemDataWrapper, ListFragmentCallback> {

    private TribeApi tribeApi;
    private long tribeId;

    public static FocusTribeFragment newInstance(Bundle args) {
        if (args == null) args = new Bundle();
        // When a bundle is given, the flag is written into the caller's bundle, so that bundle is
        // changed too; a null argument gets a fresh bundle.
        args.putBoolean("arg_load_on_start", true);
        FocusTribeFragment fragment = new FocusTribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tribeApi = new TribeApiClient();
        Bundle arguments = getArguments();
        // Without arguments, tribeId stays 0 and requests are made with that id.
        if (arguments != null){
            tribeId = arguments.getLong("arg_tribe_id", 0);
        }
    }

    /**
     * On refresh the list starts with the header and then the requested page's posts, while other
     * loads return posts only. The posts response is returned in both cases, with its data swapped
     * for the wrapper list when it succeeded with a result. A failed or empty posts call therefore
     * returns its own data and drops any header built above.
     */
    @Override protected ApiResponse loadTribeData(boolean refresh, int loadCount, int page) throws NetException {
        TribePosts tribePosts;
        List<ItemDataWrapper> datas = new ArrayList<>();
        if (refresh){
            // 头部的部落信息
            ApiResponse<TribeDetailEntity> tribeResponse = tribeApi.getTribeDetail(false, tribeId, null);
            // A failed or empty detail call just leaves out the header, and loading still goes on
            // to the posts.
            if (tribeResponse.isOk() && !tribeResponse.isEmptyResult()) {
                TribeDetailEntity tribe = tribeResponse.getData();
                datas.add(new ItemDataWrapper(R.layout.listitem_focus_header, tribe));
            }
            // 部落帖子列表
            ApiResponse tribePostsResponse = tribeApi.getTribePosts(false, tribeId, page, null);
            if (tribePostsResponse.isOk() && !tribePostsResponse.isEmptyResult()){
                tribePosts = (TribePosts) tribePostsResponse.getData();
                // An empty posts list on a refresh still returns the header alone; for example, a
                // tribe with no posts yields a one-row list.
                if (ListUtil.isNotEmpty(tribePosts.getList())) {
                    for (PostInfoData post : tribePosts.getList()) {
                        datas.add(new ItemDataWrapper(R.layout.listitem_focus, post));
                    }
                }
                // Replacing the data makes the response carry ItemDataWrapper rows in place of the
                // TribePosts object it held.
                tribePostsResponse.setData(datas);
            }
            return tribePostsResponse;
        }else {
            // 部落帖子列表
            ApiResponse tribePostsResponse = tribeApi.getTribePosts(false, tribeId, page, null);
            // Same handling as the refresh branch, minus the header row.
            if (tribePostsResponse.isOk() && !tribePostsResponse.isEmptyResult()){
                tribePosts = (TribePosts) tribePostsResponse.getData();
                if (ListUtil.isNotEmpty(tribePosts.getList())) {
                    for (PostInfoData post : tribePosts.getList()) {
                        datas.add(new ItemDataWrapper(R.layout.listitem_focus, post));
                    }
                }
                tribePostsResponse.setData(datas);
            }
            return tribePostsResponse;
        }
    }

    @Override protected int getItemType(int position, ItemDataWrapper data) {
        // The type is a layout resource id, set when the wrapper is built in loadTribeData.
        return data.getType();
    }

    @Override protected ItemViewHolder createViewHolder(int viewType) {
        // Any type other than the post layout gets a FocusHeaderVH; the only other type
        // loadTribeData builds is the header layout.
        if (viewType == R.layout.listitem_focus) {
            return new FocusItemVH();
        }else {
            return new FocusHeaderVH();
        }
    }

    /**
     * Header row that shows the tribe's cover in the icon view and its introduction as text; it
     * sets no click listeners.
     */
    class FocusHeaderVH implements ItemViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        private ImageLoader imageLoader;

        @Override public void bindViewData(int position, Object itemData, int itemType) {
            bindItem(position, (ItemDataWrapper) itemData, itemType);
        }

        @Override public void init(View itemView, int itemType) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoader.with(FocusTribeFragment.this);
        }

        public void bindItem(int position, ItemDataWrapper itemData, int itemType) {
            // The cast holds because only the header wrapper carries a TribeDetailEntity.
            TribeDetailEntity tribe = (TribeDetailEntity) itemData.getItemData();
            imageLoader.load(ImageRequestBuilder.of(tribe.getCover()).build(), mIvIcon);
            mTvDesc.setText(tribe.getIntroduce());
        }

        @Override public View createItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_focus_header, parent, false);
        }
    }

    /**
     * Post row that shows the cover, title, author name and avatar, and the comment and like
     * counts. Tapping the avatar opens the author's home page, and tapping anywhere else opens the
     * post.
     */
    class FocusItemVH implements View.OnClickListener, ItemViewHolder {
        @BindView(R.id.iv_screen)
        ImageView mIvScreen;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.fr_avatar)
        FrameLayout mFrAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        private ImageLoader imageLoader;
        /**
         * The bound post, replaced on every bind and read by onClick.
         */
        private TribePostEntry post;

        @Override public void bindViewData(int position, Object itemData, int itemType) {
            bindItem(position, (ItemDataWrapper)itemData, itemType);
        }

        @Override public void init(View itemView, int itemType) {
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The avatar gets its own listener, so a tap on it is handled there and does not reach
            // the row's listener.
            mIvAvatar.setOnClickListener(this);
            imageLoader = ImageLoader.with(FocusTribeFragment.this);
        }

        public void bindItem(int position, ItemDataWrapper itemData, int itemType) {
            this.post = (TribePostEntry) itemData.getItemData();
            imageLoader.load(ImageRequestBuilder.of(post.getCover()).build(), mIvScreen);
            mTvTitle.setText(post.getTitle());
            mTvName.setText(post.getAuthor().getNickname());
            imageLoader.load(ImageRequestBuilder.of(post.getAuthor().getAvatar()).placeholder(R.drawable.ic_mine_avatar).circleCrop().build(), mIvAvatar);
            // A zero count shows a word label instead of a number: 0 comments shows the label and
            // 12 shows 12. Likes below follow the same rule.
            if (post.getCommentCount() == 0){
                mTvComment.setText("评论");
            }else {
                mTvComment.setText(String.valueOf(post.getCommentCount()));
            }
            if (post.getLikeCount() == 0){
                mTvPraise.setText("赞");
            }else {
                mTvPraise.setText(String.valueOf(post.getLikeCount()));
            }
        }

        @Override public View createItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_focus, parent, false);
        }

        @Override public void onClick(View v) {
            // The avatar's id separates the two taps; every other click comes from the row view.
            if (v.getId() == R.id.iv_avatar){
                // 跳转到用户空间页面
                UserHomeActivity.start(activity, post.getAuthor().getId());
            }else {
                // 跳转到帖子详情页面
                PostDetailActivity.start(activity, post.getId());
            }
        }
    }
}
