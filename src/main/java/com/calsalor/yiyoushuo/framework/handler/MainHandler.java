/*
 * One handler bound to the main looper, made when the class loads. ApiServices posts Retrofit
 * callbacks through it, so enqueued answers arrive on the main thread.
 */
package com.calsalor.yiyoushuo.framework.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main thread.
 */
public class MainHandler extends Handler {

    private static final MainHandler INSTANCE = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }
}
