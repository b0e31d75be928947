/*
 * Static wrappers over the app's app_settings SharedPreferences, opened in private mode through
 * BaseContext on each call. Writes use apply, so they are saved in the background but later reads
 * in the same process see them at once.
 */
package com.calsalor.yiyoushuo.component.storage;

import android.content.SharedPreferences;

import com.calsalor.yiyoushuo.framework.base.BaseContext;

/**
 * The app's default settings store.
 */
public class SharedPrefsUtils {

    private static SharedPreferences prefs() {
        return BaseContext.getInstance().getSharedPreferences("app_settings", 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }
}
