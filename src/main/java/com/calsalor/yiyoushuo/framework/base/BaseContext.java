package com.calsalor.yiyoushuo.framework.base;

import android.app.Application;
import android.content.Intent;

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
        // Set before any activity is created, so util classes can call getInstance from then on.
        // It is null before onCreate.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    /**
     * An activity started from the application context gets a task of its own.
     */
    @Override
    public void startActivity(Intent intent) {
        // Android requires this flag to start an activity from outside an activity context.
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
