package com.calsalor.yiyoushuo.framework.base;

import android.app.Application;

import com.calsalor.yiyoushuo.activity.ActivityStack;

/**
 * The app's Application. It keeps itself as the application context for the util classes that
 * need one.
 */
public class BaseContext extends Application {

    private static BaseContext instance;

    public static BaseContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
