/*
 * Shows a gender icon in an ImageView, picking the female drawable only for 2.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.view.View;
import android.widget.ImageView;

import com.newlang.ybiybi.R;

public class GenderViewHelper {

    /**
     * 1 is male, 2 female; any other value hides the icon.
     */
    public static void bindGender(ImageView view, int gender) {
        view.setVisibility(gender == 1 || gender == 2 ? View.VISIBLE : View.GONE);
        // The image is set even when hidden, and any value but 2 gets the male drawable.
        view.setImageResource(gender == 2 ? R.drawable.ic_label_gender_female : R.drawable.ic_label_gender_male);
    }
}
