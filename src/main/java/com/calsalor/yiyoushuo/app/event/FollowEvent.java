/*
 * Carries a user id and whether that user was followed or unfollowed.
 */
package com.calsalor.yiyoushuo.app.event;

public class FollowEvent {

    public long userId;
    public boolean follow;

    public FollowEvent(long userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }
}
