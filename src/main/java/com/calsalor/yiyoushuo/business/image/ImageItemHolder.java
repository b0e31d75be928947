/*
 * Renders one image URL per page of the browser. Each bind shows a spinner, tags the item view
 * with the URL and starts an asynchronous load whose callback either fills the PhotoView or
 * records a failure. Because RecyclerView reuses holders, the tag check drops replies for a URL
 * the holder no longer shows. Failure toasts come from two paths: the load callback for the item
 * at position 0 while showErrorToast is still true, and the attach of a holder whose last load
 * failed.
 */
package com.calsalor.yiyoushuo.business.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.component.imageload.ImageLoadCallback;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.imageload.request.ImageRequest;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.newlang.ybiybi.R;

import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;

public class ImageItemHolder extends ItemViewBinder {
    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * Shared by all holders of this binder; the first detach of any holder sets it false for good,
     * so the position-0 toast covers only the opening load.
     */
    private boolean showErrorToast = true;

    public ImageItemHolder(Activity activity) {
        this.activity = activity;
        // One loader per binder, reused by every bind.
        imageLoader = ImageLoader.with(this.activity);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items registered for this binder are Strings, and holders always come from createHolder.
        bindImage((Holder) holder, (String) item);
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        showErrorIfFailed((Holder) holder);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        suppressErrorToast((Holder) holder);
    }


    protected Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listitem_image_browse, parent, false);
        return new Holder(view);
    }

    protected void bindImage(final Holder holder, String image) {
        holder.mProgress.setVisibility(View.VISIBLE);
        // The callbacks compare their url with this tag, so a load that was started before the
        // holder was rebound for another page leaves it alone.
        holder.itemView.setTag(image);

        imageLoader.load(
                ImageRequest.from(image)
                        .setCallback(new ImageLoadCallback() {
                            @Override
                            public void onLoadFailed(String url, Exception e) {
                                if (!Objects.equals(url, holder.itemView.getTag())) return;
                                holder.loadFailed = true;
                                // Clearing the drawable keeps a reused holder from showing the
                                // image of an earlier page.
                                holder.mPhotoView.setImageDrawable(null);
                                holder.mProgress.setVisibility(View.GONE);

                                // Limits the load-time toast to the first item; other pages report
                                // their failure on attach through showErrorIfFailed.
                                if (getPosition(holder) == 0 && showErrorToast) {
                                    ToastUtil.showShort(activity, "图片加载失败");
                                }
                            }

                            @Override
                            public void onLoadSuccess(String url, Drawable drawable) {
                                if (!Objects.equals(url, holder.itemView.getTag())) return;
                                holder.loadFailed = false;
                                holder.mPhotoView.setImageDrawable(drawable);
                                holder.mProgress.setVisibility(View.GONE);
                            }
                        })
        );

        // Set on every bind and replaces the previous listener; any tap on the image closes the
        // browser.
        holder.mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    protected void showErrorIfFailed(Holder holder) {
        // The attach override only delegates here, so the base call is made in this method.
        super.onViewAttachedToWindow(holder);
        if (holder.loadFailed) {
            ToastUtil.showShort(activity, "图片加载失败");
        }
    }

    protected void suppressErrorToast(Holder holder) {
        // The detach override only delegates here, so the base call is made in this method.
        super.onViewDetachedFromWindow(holder);
        showErrorToast = false;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        PhotoView mPhotoView;
        @BindView(R.id.progress)
        ProgressBar mProgress;

        /**
         * True after the latest matching load failed and false after a success; it is read when
         * the holder is attached again.
         */
        boolean loadFailed = false;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
