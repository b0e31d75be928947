/*
 * Builds a post card in code and binds one post to it at a time. The constructor creates every row
 * and text view once and routes each click through callback. callback forwards a click to the
 * UICallback only when both a callback and a post are set. setData stores the position and post,
 * then fills text and images. It needs a builder set first, because it loads pictures through the
 * builder's ImageLoader. refreshLikeState, refreshFollowState and setShareCount redraw single
 * parts after the post changes, and they need setData to have run.
 */
package com.calsalor.yiyoushuo.component.post;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.manager.FollowCache;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.widget.text.hytext.IHyperTextClickListener;
import com.newlang.ybiybi.R;

/**
 * One post: author with follow state (when the builder shows it, and not on the signed-in user's
 * own posts), title, text, images, tribe and like, comment and share counts. Each tapped part is reported to the UI callback.
 */
public class SynthesizePostView extends LinearLayout {

    /**
     * Each tap arrives with the list position and the bound post. Like, follow and more also pass
     * this view, so the handler can redraw it afterwards.
     */
    public interface UICallback {
        void onPostClick(int position, PostInfoData postInfo);

        void onUserClick(int position, PostInfoData postInfo);

        void onLikeClick(int position, SynthesizePostView view, PostInfoData postInfo);

        void onFollowClick(int position, SynthesizePostView view, PostInfoData postInfo);

        void onMoreClick(int position, SynthesizePostView view, PostInfoData postInfo);

        void onCommentClick(int position, PostInfoData postInfo);

        void onImageClick(int position, int imageIndex, PostInfoData postInfo);

        void onShareClick(int position, PostInfoData postInfo);

        void onHyperTextClick(int position, PostInfoData postInfo, IHyperTextClickListener.HyperType hyperType, String content);

        void onTribeClick(int position, PostInfoData postInfo);
    }

    private SynthesizePostBuilder builder;
    private UICallback uiCallback;
    private int position;
    private PostInfoData post;

    private final ImageView avatar;
    private final TextView name, follow, title, content, tribe, like, comment, share;
    private final LinearLayout images;

    public SynthesizePostView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DimenUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);
        // Children are appended in order, so the card reads top to bottom: header (avatar, name,
        // follow, more), title, content, images row, tribe, footer (like, comment, share).
        LinearLayout header = row();
        avatar = new ImageView(context);
        header.addView(avatar, new LayoutParams(DimenUtils.dp2px(36), DimenUtils.dp2px(36)));
        name = text(header);
        // Width 0 with weight 1 lets the name take the header's spare width, which pushes follow
        // and the more button to the right edge.
        name.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        follow = text(header);
        TextView more = text(header);
        more.setText("···");
        title = text(this);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        content = text(this);
        images = row();
        tribe = text(this);
        LinearLayout footer = row();
        like = text(footer);
        // The like color follows the view's selected state, which refreshLikeState sets from
        // isLike.
        like.setTextColor(ContextCompat.getColorStateList(context, R.color.text_like_color));
        comment = text(footer);
        share = text(footer);

        // The lambdas read position and post when tapped, not when they are set. One set of
        // listeners therefore serves every post a reused view is bound to.
        setOnClickListener(v -> callback(c -> c.onPostClick(position, post)));
        avatar.setOnClickListener(v -> callback(c -> c.onUserClick(position, post)));
        name.setOnClickListener(v -> callback(c -> c.onUserClick(position, post)));
        follow.setOnClickListener(v -> callback(c -> c.onFollowClick(position, this, post)));
        more.setOnClickListener(v -> callback(c -> c.onMoreClick(position, this, post)));
        tribe.setOnClickListener(v -> callback(c -> c.onTribeClick(position, post)));
        like.setOnClickListener(v -> callback(c -> c.onLikeClick(position, this, post)));
        comment.setOnClickListener(v -> callback(c -> c.onCommentClick(position, post)));
        share.setOnClickListener(v -> callback(c -> c.onShareClick(position, post)));
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setPadding(DimenUtils.dp2px(6), DimenUtils.dp2px(4), DimenUtils.dp2px(6), DimenUtils.dp2px(4));
        parent.addView(view);
        return view;
    }

    /**
     * Taps made before setData, or while no UICallback is set, are dropped.
     */
    private void callback(java.util.function.Consumer<UICallback> call) {
        if (uiCallback != null && post != null) {
            call.accept(uiCallback);
        }
    }

    public void setSynthesizePostBuilder(SynthesizePostBuilder builder) {
        this.builder = builder;
    }

    public SynthesizePostBuilder getSynthesizePostBuilder() {
        return builder;
    }

    public void setUICallback(UICallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public void setData(int position, PostInfoData post) {
        this.position = position;
        this.post = post;
        PostInfoData.Author author = post.getAuthor();
        name.setText(author == null ? "" : author.getNickname());
        if (author != null) {
            builder.getImageLoader().load(ImageRequestBuilder.of(author.getAvatar())
                    .placeholder(R.drawable.ic_mine_avatar).circleCrop().build(), avatar);
        }
        title.setText(post.getTitle());
        content.setText(post.getContent());
        tribe.setText(post.getTribeName());
        tribe.setVisibility(post.getTribeName() == null ? GONE : VISIBLE);
        // Old picture views are removed first, because a reused view may still hold the previous
        // post's pictures. A null image array adds none.
        images.removeAllViews();
        ImageData[] pictures = post.getImages() == null ? new ImageData[0] : post.getImages();
        for (int i = 0; i < pictures.length; i++) {
            final int index = i;
            ImageView image = new ImageView(getContext());
            images.addView(image, new LayoutParams(DimenUtils.dp2px(100), DimenUtils.dp2px(100)));
            builder.getImageLoader().load(ImageRequestBuilder.of(pictures[i].getUrl()).build(), image);
            // index is copied on each loop pass, so every picture reports its own index: with
            // three pictures, tapping the second one sends 1.
            image.setOnClickListener(v -> callback(c -> c.onImageClick(this.position, index, this.post)));
        }
        // A count of zero shows the word label instead of a number, and 12 comments show 12.
        // refreshLikeState and setShareCount follow the same rule.
        comment.setText(post.getCommentCount() == 0 ? "评论" : String.valueOf(post.getCommentCount()));
        setShareCount(post.getShareCount());
        refreshLikeState();
        refreshFollowState();
    }

    public void refreshLikeState() {
        // Only an isLike of 1 marks the post liked; any other value shows it as not liked.
        like.setSelected(post.getIsLike() == 1);
        like.setText(post.getLikeCount() == 0 ? "赞" : String.valueOf(post.getLikeCount()));
    }

    public void refreshFollowState() {
        // The button is hidden when the builder turns follow off, when the post has no author, or
        // when FollowCache marks the author's id as mine. Only a shown button gets its text and
        // selected state updated.
        boolean shown = builder.isShowFollow() && post.getAuthor() != null
                && !FollowCache.getInstance().isMine(post.getAuthor().getId());
        follow.setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            follow.setSelected(post.getAuthor().isFollow());
            follow.setText(post.getAuthor().isFollow() ? "已关注" : "关注");
        }
    }

    public void setShareCount(int shareCount) {
        share.setText(shareCount == 0 ? "分享" : String.valueOf(shareCount));
    }
}
