package com.calsalor.yiyoushuo.widget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view with the support library's compat drawing, used for medal labels.
 */
public class CompatTextView extends AppCompatTextView {

    /**
     * Only the two-argument constructor, as used by layout inflation, is defined.
     */
    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
