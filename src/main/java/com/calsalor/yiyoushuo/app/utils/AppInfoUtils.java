/*
 * Looks up installed packages through the PackageManager of the app's BaseContext; a package
 * counts as installed when its version code can be read. The class also reads this app's label and
 * starts another package's launcher activity.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.calsalor.yiyoushuo.util.StringUtil;

/**
 * Installed packages and this app's own info, from the PackageManager.
 */
public class AppInfoUtils {

    public static boolean isInstalled(String packageName) {
        // Relies on getVersionCode returning -1 for an empty name or a missing package.
        return getVersionCode(packageName) >= 0;
    }

    /**
     * -1 when the package is not installed.
     */
    public static int getVersionCode(String packageName) {
        // Names that StringUtil treats as empty return -1 without a lookup.
        if (StringUtil.isEmpty(packageName)) {
            return -1;
        }
        try {
            return BaseContext.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getAppName(Context context) {
        // The label the system shows for the app's application entry.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Starts the package's launcher activity, if it has one.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
