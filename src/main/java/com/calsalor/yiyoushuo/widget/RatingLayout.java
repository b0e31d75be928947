/*
 * Builds five stars in code, each a grey layer with an orange layer over it, clipped horizontally
 * from the start edge. setUserStars then sets each orange layer's width from the rating.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalor.yiyoushuo.util.DimenUtils;

/**
 * Five stars, each filled to its share of the rating: 3.5 fills three and half of the fourth.
 */
public class RatingLayout extends LinearLayout {

    private static final int STARS = 5;

    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each star is 10dp square, with a 2dp gap after it.
        int size = DimenUtils.dp2px(10);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(new LayerDrawable(new Drawable[]{new ColorDrawable(Color.LTGRAY),
                    new ClipDrawable(new ColorDrawable(Color.rgb(255, 161, 0)), Gravity.START, ClipDrawable.HORIZONTAL)}));
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DimenUtils.dp2px(2);
            addView(star, params);
        }
    }

    /**
     * Ratings above 5 fill all five stars, and ratings of 0 or below fill none.
     */
    public void setUserStars(float stars) {
        for (int i = 0; i < STARS; i++) {
            // Star i gets stars minus i, clamped to 0..1. For a rating of 3.5, star 3 gets 0.5 and
            // star 4 gets 0. ClipDrawable levels run from 0 to 10000, so 0.5 becomes 5000. The
            // LayerDrawable passes the level to both layers, but only the clip layer uses it.
            float fill = Math.max(0, Math.min(1, stars - i));
            ((ImageView) getChildAt(i)).getDrawable().setLevel(Math.round(fill * 10000));
        }
    }
}
