/*
 * Fills the PhotoView and ProgressBar fields of an ImageItemHolder.Holder by id from its item
 * view; Holder's constructor reaches this through ButterKnife.bind. unbind forgets the holder and
 * throws IllegalStateException on a second call.
 */
package com.calsalor.yiyoushuo.business.image;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.newlang.ybiybi.R;

public class ImageItemHolder$Holder_ViewBinding implements Unbinder {

    private ImageItemHolder.Holder holder;

    public ImageItemHolder$Holder_ViewBinding(ImageItemHolder.Holder holder, View source) {
        this.holder = holder;
        holder.mPhotoView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mPhotoView'", PhotoView.class);
        holder.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
    }
}
