package com.calsalor.yiyoushuo.util;

import com.calsalor.yiyoushuo.framework.base.BaseContext;

public class DimenUtils {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 3 gives 30px.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * BaseContext.getInstance().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        // Raw pixels from the application's display metrics, with no dp conversion.
        return BaseContext.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
