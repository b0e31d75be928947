/*
 * Binds recently played games into rows with an icon, a name and a play button. Both the row and
 * the play button carry the game in their tag and share onClick. The play button launches the
 * installed app by package name. A row tap, or the play button when the package isn't installed,
 * opens the game detail page.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.app.utils.AppInfoUtils;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseRecyclerAdapter;
import com.calsalor.yiyoushuo.widget.recyclerview.RecyclerViewHolder;
import com.newlang.ybiybi.R;

import java.util.List;

public class RecentGameAdapter extends BaseRecyclerAdapter<GameInfoData>
        implements View.OnClickListener {

    private ImageLoader imageLoader;

    public RecentGameAdapter(Fragment fragment, List<GameInfoData> data) {
        super(data);
        imageLoader = ImageLoader.with(fragment);
    }

    @Override
    public void onClick(View view) {
        GameInfoData game = (GameInfoData) view.getTag();

        // A view without a game tag is ignored.
        if (game == null) {
            return;
        }

        // The play button keeps its layout id, which is how it is told apart from the row, whose
        // id convert replaces with the position.
        if (view.getId() == R.id.ll_goto_play && AppInfoUtils.isInstalled(game.getPkgName())) {
            AppInfoUtils.launchApp(view.getContext(), game.getPkgName());
        } else {
            GameDetailActivity.start(view.getContext(), game.getId(), 38);
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, GameInfoData game, final int position) {
        View view = holder.getConvertView();
        // The method reference routes row taps to the same onClick used by the play button.
        view.setOnClickListener(this::onClick);
        view.setTag(game);
        view.setId(position);

        // The button gets its own tag because onClick reads the tag of the view that was clicked.
        holder.getView(R.id.ll_goto_play).setOnClickListener(this);
        holder.getView(R.id.ll_goto_play).setTag(game);

        // Icons are requested at 80dp with 8dp rounding on all corners.
        imageLoader.load(ImageRequestBuilder.of(game.getIcon()).size(DimenUtils.dp2px(80.0F))
                        .roundedCorners(DimenUtils.dp2px(8.0F), RoundedCorners.CornerType.ALL).build(),
                (ImageView)holder.getView(R.id.iv_avatar));

        holder.setText(R.id.tv_game_name, game.getName());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_recently_game;
    }
}
