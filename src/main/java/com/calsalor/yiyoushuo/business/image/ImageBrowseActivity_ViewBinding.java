/*
 * Wires ImageBrowseActivity's views from the inflated source view. It fills the RecyclerView and
 * counter fields by id and sends clicks on the download view to onClickSavePic. unbind only drops
 * its reference to the activity and throws if it is called a second time.
 */
package com.calsalor.yiyoushuo.business.image;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlang.ybiybi.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {

    private ImageBrowseActivity target;

    private View downloadButton;

    public ImageBrowseActivity_ViewBinding(final ImageBrowseActivity target, View source) {
        this.target = target;

        target.mImageBrowser = Utils.findRequiredViewAsType(source, R.id.vp_image_browse, "field 'mImageBrowser'", RecyclerView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        downloadButton = Utils.findRequiredView(source, R.id.tv_download, "method 'onClickSavePic'");
        // The debouncing listener ignores taps that follow one another too quickly, so a double
        // tap does not start two permission requests.
        downloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClickSavePic(view);
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
