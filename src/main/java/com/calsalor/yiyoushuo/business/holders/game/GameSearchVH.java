/*
 * Shows a game search result as a list row and reports taps on it. GameSearchVH is a MultiType
 * item binder: it inflates the row layout, creates one Holder per row that keeps the shared
 * ImageLoader and listener, and calls Holder.bind for each item. bind stores the GameInfoData and
 * fills the icon, name, main tag, recommend text, star rating and numeric grade. A click then
 * hands the current adapter position and the stored game to GameSelectedListener.
 */
package com.calsalor.yiyoushuo.business.holders.game;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.StarUtil;
import com.calsalor.yiyoushuo.app.utils.TextUtil;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.ProgressMath;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.newlang.ybiybi.R;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

public class GameSearchVH extends ItemViewBinder<GameInfoData, GameSearchVH.Holder> {

    private ImageLoader imageLoader;
    private GameSelectedListener listener;

    public GameSearchVH(ImageLoader imageLoader, GameSelectedListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's own layout params apply.
        return new Holder(inflater.inflate(R.layout.listitem_search_game, parent, false),imageLoader,listener);
    }

    @Override
    protected void onBindViewHolder(Holder holder, GameInfoData item) {
        holder.bind(item);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        AutofitTextView mTvGame;
        @BindView(R.id.tv_grade)
        TextView mTvGrade;
        @BindView(R.id.prb_grade)
        RatingLayout mPrbGrade;
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        private ImageLoader imageLoader;
        private GameSelectedListener listener;
        private GameInfoData gameInfo;

        public Holder(View itemView,ImageLoader imageLoader, GameSelectedListener listener) {
            super(itemView);
            this.imageLoader = imageLoader;
            this.listener = listener;
            // Fills the @BindView fields before anything reads them. The click listener set next
            // only runs later, on a tap.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View view) {
            // gameInfo is null until the first bind, so a tap before that is ignored. A tap is
            // also ignored when no listener was given.
            if (listener != null && gameInfo != null) {
                // The position at click time, since rows added or removed above move this one.
                listener.onGameSelected(getAdapterPosition(), gameInfo);
            }
        }

        public void bind(GameInfoData data){
            gameInfo = data;
            // The icon request is sized to 64dp, converted to pixels by DimenUtils.
            imageLoader.load(ImageRequestBuilder.of(gameInfo.getIcon())
                    .size(DimenUtils.dp2px(64.0F))
                    .build(), mIvIcon);
            mTvGame.setText(gameInfo.getName());
            mTvType.setText(gameInfo.getMainTag());
            mTvDesc.setText(TextUtil.format(gameInfo.getRecommendReason()));
            mPrbGrade.setUserStars(StarUtil.scoreToStars(gameInfo.getScore()));
            // The same score feeds both the stars and this label. The label passes 1 to
            // ProgressMath.formatDecimal and appends the 分 suffix.
            mTvGrade.setText(ProgressMath.formatDecimal(gameInfo.getScore(), 1) + "分");
        }
    }

    public interface GameSelectedListener {

        void onGameSelected(int position,GameInfoData game);
    }
}
