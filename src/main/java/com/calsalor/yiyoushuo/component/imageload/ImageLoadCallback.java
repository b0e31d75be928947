/*
 * Receives the outcome of one image request, together with the url that was asked for.
 */
package com.calsalor.yiyoushuo.component.imageload;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {

    void onLoadFailed(String url, Exception e);

    void onLoadSuccess(String url, Drawable drawable);
}
