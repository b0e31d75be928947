/*
 * Shows a game as a square list item with icon, name, score and stars, and forwards taps to an
 * ItemClickListener. Unlike the search binder, SimpleGameVH keeps the ImageLoader and passes it to
 * Holder.bind on every bind, while the Holder keeps only the listener. The layout comes from
 * Holder.getLayoutRes, so other code can inflate the same item layout. bind stores a null item
 * without touching the views, so a recycled row keeps showing the previous game's content.
 */
package com.calsalor.yiyoushuo.business.holders.game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.StarUtil;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.ui.common.viewholder.ItemClickListener;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.newlang.ybiybi.R;

import me.drakeet.multitype.ItemViewBinder;

public class SimpleGameVH extends ItemViewBinder<GameInfoData, SimpleGameVH.Holder> {

    private ImageLoader imageLoader;
    private ItemClickListener listener;

    public SimpleGameVH(Context context, ItemClickListener listener) {
        // Convenience form that builds the loader from a Context with ImageLoader.with.
        this(ImageLoader.with(context), listener);
    }

    public SimpleGameVH(ImageLoader imageLoader, ItemClickListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        return new Holder(inflater.inflate(Holder.getLayoutRes(), group, false), listener);
    }

    @Override
    protected void onBindViewHolder(Holder holder, GameInfoData item) {
        holder.bind(item, imageLoader);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView mIVAvatar;
        @BindView(R.id.tv_name)
        TextView mTVTitle;
        @BindView(R.id.game_grade)
        TextView mTVScore;
        @BindView(R.id.game_grade_stars)
        RatingLayout mStars;

        private GameInfoData gameInfo;
        private ItemClickListener listener;

        public Holder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            // Setting the click listener before ButterKnife.bind does no harm, since onItemClick
            // reads no bound view.
            itemView.setOnClickListener(v -> onItemClick(v));
            ButterKnife.bind(this, itemView);
        }

        private void onItemClick(View view) {
            if (listener != null) {
                // Position is read from getAdapterPosition() at click time. gameInfo may still be null if the row
                // was never bound or was bound with null, and it is passed on as is.
                listener.onItemClick(getAdapterPosition(), gameInfo);
            }
        }

        public void bind(GameInfoData gameInfo, ImageLoader imageLoader) {
            this.gameInfo = gameInfo;
            if (this.gameInfo != null) {
                // The icon is requested at 80dp in pixels, larger than the 64dp used in search
                // rows.
                imageLoader.load(
                        ImageRequestBuilder.of(this.gameInfo.getIcon())
                                .size(DimenUtils.dp2px(80.0F))
                                .build()
                        , mIVAvatar);
                mTVTitle.setText(this.gameInfo.getName());
                // The score is concatenated as-is, without the ProgressMath formatting the search
                // row applies, and then the 分 suffix is added. StarUtil converts the same score
                // for the stars.
                mTVScore.setText(this.gameInfo.getScore() + "分");
                mStars.setUserStars(StarUtil.scoreToStars(gameInfo.getScore()));
            }
        }

        /**
         * Static so onCreateViewHolder can pick the layout before any Holder exists.
         */
        public static int getLayoutRes() {
            return R.layout.listitem_square_game_with_star_score;
        }
    }
}
