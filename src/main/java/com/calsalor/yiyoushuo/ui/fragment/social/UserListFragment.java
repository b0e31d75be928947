/*
 * Provides an abstract list screen of users, where each row shows an avatar, name, medal, gender
 * and a follow button. The fragment creates one FollowApi in onCreate and hands every row the same
 * UserListVH type. init binds views and listeners once per holder, and bindItem refreshes them for
 * each item. Clicks either send a follow request through the shared FollowApi or open the user's
 * home page. The row's current entity lives in the holder's item field, which binding replaces and
 * click handling reads.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.manager.FollowCache;
import com.calsalor.yiyoushuo.app.utils.GenderViewHelper;
import com.calsalor.yiyoushuo.app.utils.MedalViewHelper;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.FollowApi;
import com.calsalor.yiyoushuo.data.remote.api.FollowApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.ListFragmentCallback;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.calsalor.yiyoushuo.widget.dialog.ActionDialog;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.newlang.ybiybi.R;

public abstract class UserListFragment extends RecycleViewFragment<UserListItemEntity, ListFragmentCallback> {

    protected FollowApi followApi;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holders use followApi only on clicks, so it must exist before any row can be tapped;
        // onCreate runs before the view is created.
        this.followApi = new FollowApiClient();
    }

    @Override protected ItemViewHolder createViewHolder(int viewType) {
        // Every view type gets the same holder, so viewType is ignored.
        return new UserListVH();
    }

    protected class UserListVH implements View.OnClickListener, ItemViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_medal)
        CompatTextView mTvMedal;
        @BindView(R.id.bt_follow)
        Button mBtFollow;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        private ImageLoader imageLoader;

        /**
         * Set on each bind and read by onClick and followUser, so a recycled holder points at
         * whatever user it was last bound to.
         */
        UserListItemEntity item;

        @Override public void bindViewData(int position, Object itemData, int itemType) {
            bindItem(position, (UserListItemEntity) itemData, itemType);
        }

        @Override public void init(View itemView, int itemType) {
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoader.with(UserListFragment.this);
            mBtFollow.setOnClickListener(this);
            // The holder handles both clicks itself and tells them apart by view id in onClick.
            itemView.setOnClickListener(this);
        }

        public void bindItem(int position, UserListItemEntity itemData, int itemType) {
            item = itemData;
            imageLoader.load(ImageRequestBuilder.of(itemData.getAvatar()).placeholder(R.drawable.ic_mine_avatar).circleCrop().build(), mIvAvatar);
            mTvName.setText(itemData.getNickname());
            MedalViewHelper.bindMedal(mTvMedal, itemData.getMedalData());
            GenderViewHelper.bindGender(mIvGender, itemData.getGender());
            updateFollowButton(itemData);
        }

        private void updateFollowButton(UserListItemEntity itemData) {
            // When FollowCache.isMine is true for the row's id, the button is hidden with
            // INVISIBLE, which keeps its space. The else branch restores visibility because a
            // recycled holder may have been hidden for an earlier row.
            if (FollowCache.getInstance().isMine(itemData.getId())){
                // 与登录用户的关系  1 未关注   2、3 已关注
                mBtFollow.setVisibility(View.INVISIBLE);
                return;
            }else {
                mBtFollow.setVisibility(View.VISIBLE);
            }
            // Selected gives the followed look: state 2 or 3 selects, while 1 and any unknown
            // value such as 0 deselect. This means the default branch also clears a selection left
            // over from a recycled row.
            switch (itemData.getState()){
                case 1:
                    mBtFollow.setSelected(false);
                    break;
                case 2:
                    mBtFollow.setSelected(true);
                    break;
                case 3:
                    mBtFollow.setSelected(true);
                    break;
                default:
                    mBtFollow.setSelected(false);
                    break;
            }
        }

        @Override public void onClick(View v) {
            if (v.getId() == R.id.bt_follow){
                // Followed users (state 2 or 3) must be confirmed in a dialog first, while any
                // other state follows straight away; both paths end in the same followUser call.
                if (item.getState() == 2 || item.getState() == 3) {
                    new ActionDialog.Builder(activity)
                            .setContent("确定不再关注此人？")
                            .setNegativeText("取消")
                            .setPositiveText("确定")
                            .setPositiveListener(dialog -> {
                                followUser();
                            })
                            .build().show();
                }else {
                    // 没有关注
                    followUser();
                }
            }else {
                // 跳转到用户主页
                UserHomeActivity.start(activity, item.getId());
            }
        }

        private void followUser() {
            // On success, the tapped user's state is replaced with the state the server returns,
            // and the button is redrawn from the row's user, which is another one if the holder
            // was rebound meanwhile. On failure, the server's error message is shown as a toast
            // and the state is left unchanged.
            final UserListItemEntity user = item;
            // The same request is sent for follow and unfollow taps, so the button's next look
            // comes only from the state the server returns.
            followApi.toggleFollow(true, user.getId(), new ApiCallback<UserListItemEntity>(UserListFragment.this) {

                @Override public void onSuccess(ApiResponse<UserListItemEntity> response) {
                    user.setState(response.getData().getState());
                    updateFollowButton(item);
                }

                @Override public void onFailure(ApiResponse<UserListItemEntity> response) {
                    ToastUtil.showShort(activity, response.getErrorMsg());
                }
            });
        }

        @Override public View createItemView(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false, which leaves adding the view to the caller while parent still
            // supplies the layout params.
            return inflater.inflate(R.layout.listitem_user_list, parent, false);
        }
    }
}
