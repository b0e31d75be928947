package com.calsalor.yiyoushuo.framework.base;

import android.os.Handler;

/**
 * A handler that keeps the context it is made with.
 */
public abstract class BaseMessageHandler extends Handler {

    protected BaseContext context;

    /**
     * No looper is given, so the handler uses the looper of the thread that constructs it.
     */
    public BaseMessageHandler(BaseContext context) {
        this.context = context;
    }
}
