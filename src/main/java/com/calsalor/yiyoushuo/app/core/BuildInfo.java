/*
 * Tells whether the running app is debuggable by testing FLAG_DEBUGGABLE in its application info
 * flags.
 */
package com.calsalor.yiyoushuo.app.core;

import android.content.pm.ApplicationInfo;

import com.calsalor.yiyoushuo.framework.base.BaseContext;

public class BuildInfo {

    /**
     * The app's debuggable flag.
     */
    public static boolean isDebug() {
        return (BaseContext.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
