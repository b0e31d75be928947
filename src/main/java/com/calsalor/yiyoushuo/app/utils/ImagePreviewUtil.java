package com.calsalor.yiyoushuo.app.utils;

import android.app.Activity;

import com.calsalor.yiyoushuo.business.image.ImageBrowseActivity;

import java.util.List;

public class ImagePreviewUtil {

    /**
     * Opens the image browser at the zero-based index.
     */
    public static void preview(Activity activity, List<String> urls, int index) {
        // The url list and index are passed on to the browser unchanged.
        ImageBrowseActivity.startFromList(activity, urls, index);
    }
}
