/*
 * Binds a wrapped list of posts into a two-column GridLayout of video cards, showing at most four
 * per row item. The holder keeps weak references to the cards it has added to its grid, in slot
 * order. bindPosts reuses a cached card by index, or creates and adds a new one when none is
 * cached. It then hides cached cards beyond the current post count. Each card carries its post as
 * its view tag, which onItemClick reads to pass taps to the optional listener.
 */
package com.calsalor.yiyoushuo.business.holders.post;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;
import com.calsalor.yiyoushuo.component.post.SimpleVideoPostView;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.data.local.multiVHData.DataWrapper;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.LayoutParamsUtils;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.newlang.ybiybi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GridVideoPostBinder extends ItemViewBinder<DataWrapper<List<PostInfoData>>, GridVideoPostBinder.GridVideoHolder> {

    private int horizontalSpacing;
    private int verticalSpacing;
    private int itemWidth;
    private int cornerRadius;
    private ImageLoader imageLoader;
    private GridVideoClickListener clickListener;

    public GridVideoPostBinder(ImageLoader imageLoader, GridVideoClickListener clickListener) {
        this.clickListener = clickListener;
        this.horizontalSpacing = DimenUtils.dp2px(12);
        this.verticalSpacing = DimenUtils.dp2px(7);
        // Each card is half of the screen width left after the gap between columns and two side
        // paddings; for example, with a screen width of 1080 and spacings of 36 and 30 pixels,
        // (1080 - 36 - 60) / 2 = 492.
        this.itemWidth = (DimenUtils.getScreenWidth() - horizontalSpacing - DimenUtils.dp2px(10) * 2) / 2;
        this.cornerRadius = DimenUtils.dp2px(4);
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    protected GridVideoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        return createHolder(inflater, group);
    }

    @Override
    protected void onBindViewHolder(@NonNull GridVideoHolder holder, @NonNull DataWrapper<List<PostInfoData>> item) {
        bindPosts(holder, item);
    }

    protected GridVideoHolder createHolder(LayoutInflater inflater, ViewGroup group) {
        return new GridVideoHolder(inflater.inflate(GridVideoHolder.getLayoutRes(), group, false));
    }

    protected void bindPosts(GridVideoHolder holder, DataWrapper<List<PostInfoData>> wrapper) {
        // The wrapper's list must be non-null; an empty list binds no cards and hides every cached
        // one.
        List<PostInfoData> posts = wrapper.getData();
        // at most four posts, laid out as a two-column grid
        int postSize = Math.min(posts.size(), 4);
        for (int i = 0; i < postSize; i++) {
            PostInfoData postInfoData;
            SimpleVideoPostView videoPostView = null;
            // reuse a cached item view; drop the reference if its view was collected
            if (holder.videoViews.size() > i) {
                videoPostView = holder.videoViews.get(i).get();
                if (videoPostView == null) {
                    holder.videoViews.remove(i);
                } else {
                    videoPostView.setVisibility(View.VISIBLE);
                }
            }
            if (videoPostView == null) {
                videoPostView = new SimpleVideoPostView(holder.itemView.getContext());
                LinearLayout.LayoutParams lp = LayoutParamsUtils.linearParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                GridLayout.LayoutParams lpParams = new GridLayout.LayoutParams(lp);
                // Odd indices are the right column and get the horizontal gap on their left;
                // indices 2 and 3 form the second row and get the vertical gap on top, so i = 3
                // gets both margins and i = 0 gets neither.
                lpParams.leftMargin = i % 2 != 0 ? horizontalSpacing : 0;
                lpParams.topMargin = i > 1 ? verticalSpacing : 0;
                // The weak reference is appended, so its index in videoViews tracks the order in
                // which cards were added to the grid.
                holder.videoViews.add(new WeakReference<>(videoPostView));
                holder.gridLayout.addView(videoPostView, lpParams);
                videoPostView.setOnClickListener(v -> onItemClick(v));
            }
            postInfoData = posts.get(i);
            // The tag is what onItemClick later reads, so it must be set on every bind, including
            // for reused cards.
            videoPostView.setTag(postInfoData);
            videoPostView.mTVTitle.setText(postInfoData.getTitle());
            // The cover URL is used only when the post has a video and that video's cover is
            // non-empty.
            if (postInfoData.getVideo() != null && StringUtil.isNotEmpty(posts.get(i).getVideo().getCover())) {
                imageLoader.load(ImageRequestBuilder.of(posts.get(i).getVideo().getCover()).roundedCorners(cornerRadius, RoundedCorners.CornerType.TOP).build(), videoPostView.mIVThumb);
            } else {
                // Posts without a usable cover still go through the loader with the same
                // top-corner rounding.
                imageLoader.load(ImageRequestBuilder.of("").roundedCorners(cornerRadius, RoundedCorners.CornerType.TOP).build(), videoPostView.mIVThumb);
            }
        }
        // cached views beyond this row's posts still show an earlier row's posts
        for (int i = postSize; i < holder.videoViews.size(); i++) {
            SimpleVideoPostView unused = holder.videoViews.get(i).get();
            if (unused != null) {
                unused.setVisibility(View.GONE);
            }
        }
    }

    private void onItemClick(View view) {
        if (clickListener != null) {
            // Only a PostInfoData tag is forwarded, so a card that was never bound produces no
            // callback.
            if (view.getTag() != null && view.getTag() instanceof PostInfoData) {
                clickListener.onPostClick((PostInfoData) view.getTag());
            }
        }
    }

    public static class GridVideoHolder extends RecyclerView.ViewHolder {

        /**
         * Weak references let the holder drop a card once the view is no longer reachable; entries
         * are cleared lazily in bindPosts.
         */
        private List<WeakReference<SimpleVideoPostView>> videoViews = new ArrayList<>();
        private GridLayout gridLayout;

        public GridVideoHolder(View view) {
            super(view);
            // The inflated layout's root must be a GridLayout, or this cast throws.
            gridLayout = (GridLayout) view;
        }

        public static int getLayoutRes() {
            return R.layout.layout_gird_video_post;
        }
    }

    /**
     * Receives the post bound to the tapped card.
     */
    public interface GridVideoClickListener {
        void onPostClick(PostInfoData postInfoData);
    }
}
