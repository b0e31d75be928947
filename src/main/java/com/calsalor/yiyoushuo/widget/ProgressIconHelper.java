package com.calsalor.yiyoushuo.widget;

import android.widget.TextView;

import com.calsalor.yiyoushuo.util.DimenUtils;

/**
 * Shows or hides a leading icon on a download button.
 */
public class ProgressIconHelper {

    public static void showIcon(TextView view, int iconRes) {
        // The icon goes in the left slot with 4dp between it and the text.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setCompoundDrawablePadding(DimenUtils.dp2px(4));
    }

    public static void hideIcon(TextView view) {
        // The padding set by showIcon stays after the icon is gone.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
