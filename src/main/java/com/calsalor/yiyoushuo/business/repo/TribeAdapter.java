/*
 * Binds tribe entries with a 70dp rounded icon and a name, and routes each tap by tribe type.
 * convert stores the tribe in the row's tag and onClick reads it back. Type 0 with a positive game
 * id opens that game's detail page at a chosen tab, and type 0 without one opens the tribe detail.
 * Any other type opens OtherTribeActivity with the id and type.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calsalor.yiyoushuo.activity.OtherTribeActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.component.imageload.transformation.RoundedCorners;
import com.calsalor.yiyoushuo.data.api.meta.TribeResult;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseRecyclerAdapter;
import com.calsalor.yiyoushuo.widget.recyclerview.RecyclerViewHolder;
import com.newlang.ybiybi.R;

import java.util.List;

public class TribeAdapter extends BaseRecyclerAdapter<TribeResult.TribeData> implements View.OnClickListener {

    private ImageLoader imageLoader;
    /**
     * Kept only for creating the image loader; navigation uses the clicked view's context instead.
     */
    private Context context;

    public TribeAdapter(Context context, List<TribeResult.TribeData> data) {
        super(data);
        this.context = context;
        this.imageLoader = ImageLoader.with(this.context);
    }

    @Override
    public void convert(RecyclerViewHolder holder, TribeResult.TribeData tribeData, int position) {

        // The adapter is the one shared listener; the tag set here tells onClick which tribe the
        // row shows.
        holder.getConvertView().setOnClickListener(this);
        holder.getConvertView().setTag(tribeData);

        String iconUrl = tribeData.getIcon();

        imageLoader.load(ImageRequestBuilder.of(iconUrl)
                .size(DimenUtils.dp2px(70.0F))
                .roundedCorners(DimenUtils.dp2px(8.0F), RoundedCorners.CornerType.ALL).build(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, tribeData.getName());
    }


    @Override
    public void onClick(View v) {
        TribeResult.TribeData tribeData = (TribeResult.TribeData) v.getTag();
        // For type 0, a game id of 0 or below means there is no linked game, so the tribe detail
        // opens instead.
        if (tribeData.getType() == 0) {
            long gameId = tribeData.getGameId();
            if (gameId > 0) {
                GameDetailActivity.startAtTab(v.getContext(), gameId,
                        3, 6);
            } else {
                TribeDetailActivity.start(v.getContext(), tribeData.getId());
            }
        } else {
            // The type is passed along so the opened screen receives the same value that chose
            // this branch.
            OtherTribeActivity.start(v.getContext(), tribeData.getId(), tribeData.getType());
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.listitem_discover_tribe;
    }


}
