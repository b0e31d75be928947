/*
 * Binds brief game entries into grid cells showing a rounded icon, star rating, name and score,
 * and opens the game detail screen on tap. The adapter itself is the click listener for every
 * cell. convert stores the bound game in the cell's tag, and onClick reads it back, logs the click
 * with the sourceId given at construction and starts GameDetailActivity.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.app.stats.StatsTracker;
import com.calsalor.yiyoushuo.app.utils.StarUtil;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.util.ProgressMath;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseRecyclerAdapter;
import com.calsalor.yiyoushuo.widget.recyclerview.RecyclerViewHolder;
import com.newlang.ybiybi.R;

import java.util.List;

public class GameGridAdapter extends BaseRecyclerAdapter<BriefGameData> implements
        View.OnClickListener {

    private Fragment fragment;
    private ImageLoader imageLoader;
    /**
     * Passed unchanged to click logging together with the tapped game's id.
     */
    private long sourceId;

    public GameGridAdapter(Fragment fragment, long sourceId, List<BriefGameData> data) {
        super(data);
        this.fragment = fragment;
        this.sourceId = sourceId;
        imageLoader = ImageLoader.with(fragment);
    }

    @Override
    public void onClick(View view) {
        // The tag is the game bound in the latest convert, so a recycled cell always reports the
        // game it currently shows.
        BriefGameData gameData = (BriefGameData) view.getTag();
        StatsTracker.logGameClick(sourceId, gameData.getId());
        GameDetailActivity.start(view.getContext(), gameData.getId(), 7);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BriefGameData data, int position) {
        View view = holder.getConvertView();
        view.setOnClickListener(this);
        view.setTag(data);
        view.setId(position);

        String iconUrl = data.getIcon();

        // Icons are requested at 80dp with 8dp rounding on all four corners.
        imageLoader.load(ImageRequestBuilder.of(iconUrl)
                .size(DimenUtils.dp2px(80.0F))
                .roundedCorners(DimenUtils.dp2px(8.0F), RoundedCorners.CornerType.ALL).build(), (ImageView) holder.getView(R.id.iv_avatar));

        ((RatingLayout)holder.getView(R.id.game_grade_stars))
                .setUserStars(StarUtil.scoreToStars(data.getScore()));
        // The same score feeds the star widget through StarUtil and the text label, formatted to
        // one decimal with the 分 suffix; for example, a score of 8.25 is shown with one decimal
        // place.
        holder.setText(R.id.tv_name, data.getName())
                .setText(R.id.game_grade, ProgressMath.formatDecimal(data.getScore(), 1) + "分");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_square_game_with_star_score;
    }
}
