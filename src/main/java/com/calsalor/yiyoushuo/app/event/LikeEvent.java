/*
 * Holds a like change fixed at construction: the target by type and id, whether it is now liked,
 * and a count.
 */
package com.calsalor.yiyoushuo.app.event;

/**
 * A like given or taken back; target type 1 is a post.
 */
public class LikeEvent {

    private int targetType;
    private long targetId;
    private boolean like;
    /**
     * Stored as given; nothing here checks it against like.
     */
    private int likeCount;

    public LikeEvent(int targetType, long targetId, boolean like, int likeCount) {
        this.targetType = targetType;
        this.targetId = targetId;
        this.like = like;
        this.likeCount = likeCount;
    }

    public int getTargetType() {
        return targetType;
    }

    public long getTargetId() {
        return targetId;
    }

    public boolean isLike() {
        return like;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
