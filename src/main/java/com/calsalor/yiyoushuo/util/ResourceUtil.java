/*
 * Looks up strings, colours and drawables by resource id, all resolved against
 * BaseContext.getInstance(). Callers therefore need no context of their own.
 */
package com.calsalor.yiyoushuo.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calsalor.yiyoushuo.framework.base.BaseContext;

/**
 * Reads resources through the application context.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return BaseContext.getInstance().getString(resId);
    }

    /**
     * ContextCompat picks the right colour lookup for the device's API level.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseContext.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseContext.getInstance(), resId);
    }
}
