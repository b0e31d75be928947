/*
 * Wraps the LinearLayout.LayoutParams constructor for the given width and height, which are pixels
 * or the MATCH_PARENT and WRAP_CONTENT constants.
 */
package com.calsalor.yiyoushuo.util;

import android.widget.LinearLayout;

public class LayoutParamsUtils {

    public static LinearLayout.LayoutParams linearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }
}
