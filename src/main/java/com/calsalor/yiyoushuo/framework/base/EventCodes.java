/*
 * Codes passed to EventBus register and post; a listener gets only posts whose code equals its
 * own.
 */
package com.calsalor.yiyoushuo.framework.base;

public class EventCodes {

    public static final int LIKE_CHANGED = 1001;
    public static final int FOLLOW_CHANGED = 1002;
    public static final int SHARE_CHANGED = 1003;
}
