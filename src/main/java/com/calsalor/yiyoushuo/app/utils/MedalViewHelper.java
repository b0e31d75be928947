package com.calsalor.yiyoushuo.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.calsalor.yiyoushuo.widget.view.CompatTextView;

public class MedalViewHelper {

    /**
     * Shows the medal's name; no medal hides the view.
     */
    public static void bindMedal(CompatTextView view, String medal) {
        // Null or empty hides the view; the text is set either way.
        view.setVisibility(TextUtils.isEmpty(medal) ? View.GONE : View.VISIBLE);
        view.setText(medal);
    }
}
