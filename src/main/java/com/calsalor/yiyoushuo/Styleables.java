package com.calsalor.yiyoushuo;

import com.newlang.ybiybi.R;

/**
 * The attribute sets the app's views read; ReplyLinearLayout holds the name colour (index 0) and
 * the reply-user colour (index 1).
 */
public final class Styleables {

    public static final class ReplyLinearStyleable {
        public static final int[] ReplyLinearLayout = R.styleable.ReplyLinearLayout;
    }
}
