/*
 * Holds a target id and its share count, fixed at construction, for whoever receives the event.
 */
package com.calsalor.yiyoushuo.app.event;

public class ShareEvent {

    private long targetId;
    private int shareCount;

    public ShareEvent(long targetId, int shareCount) {
        this.targetId = targetId;
        this.shareCount = shareCount;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getShareCount() {
        return shareCount;
    }
}
