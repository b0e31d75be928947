/*
 * Shows a tribe search result as a row with icon, name and post count, and reports taps on it. The
 * binder builds each Holder with the shared ImageLoader and TribeSelectedListener, and its
 * onBindViewHolder hands each TribeItemEntity to Holder.bind. bind first runs the BaseHolder bind,
 * then reads the icon, name and post count from the inherited data field. A tap passes the adapter
 * position and that same data to onTribeSelected.
 */
package com.calsalor.yiyoushuo.business.holders.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.business.holders.BaseHolder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequestBuilder;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.calsalor.yiyoushuo.util.DimenUtils;
import com.newlang.ybiybi.R;

import me.drakeet.multitype.ItemViewBinder;
import me.grantland.widget.AutofitTextView;

/**
 * Search-result row for a tribe. Its holder builds on BaseHolder, which provides the data field
 * used below.
 */
public class TribeSearchVH extends ItemViewBinder<TribeItemEntity, TribeSearchVH.Holder> {
    private ImageLoader imageLoader;
    private TribeSelectedListener listener;

    public TribeSearchVH(ImageLoader imageLoader, TribeSelectedListener listener) {
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.listitem_search_tribe, parent, false), imageLoader, listener);
    }

    @Override
    protected void onBindViewHolder(Holder holder, TribeItemEntity item) {
        holder.bind(item);
    }

    public interface TribeSelectedListener {
        void onTribeSelected(int position, TribeItemEntity item);
    }

    static class Holder extends BaseHolder<TribeItemEntity> {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        AutofitTextView mTvName;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        private ImageLoader imageLoader;
        private TribeSelectedListener listener;

        public Holder(View itemView, ImageLoader imageLoader, TribeSelectedListener listener) {
            super(itemView);
            this.imageLoader = imageLoader;
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View view) {
            // Position is read at tap time. data is forwarded as BaseHolder currently holds it.
            if (listener != null) {
                listener.onTribeSelected(getAdapterPosition(), data);
            }
        }

        @Override
        public void bind(TribeItemEntity itemEntity) {
            // Runs before the reads below, which take their values from data rather than from
            // itemEntity.
            super.bind(itemEntity);
            imageLoader.load(ImageRequestBuilder.of(data.getIcon())
                    .size(DimenUtils.dp2px(64.0F))
                    .build(), mIvIcon);
            mTvName.setText(data.getName());
            // The post count is appended to a fixed label. The icon above is requested at 64dp in
            // pixels.
            mTvDesc.setText("帖子数：" + data.getPostCount());
        }
    }
}
