/*
 * Stand-in for the PhotoView library, which no registry serves for the support library: a plain
 * ImageView, without zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The library's PhotoView also has a constructor taking only a Context; this stub lacks it.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
