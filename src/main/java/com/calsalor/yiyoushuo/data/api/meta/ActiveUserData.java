package com.calsalor.yiyoushuo.data.api.meta;

import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;

/**
 * An active user as the discover page gets it. Unlike a list user's, its state counts from 0:
 * 0 not followed, 1 followed, 2 following each other.
 */
public class ActiveUserData extends UserListItemEntity {

    public boolean isFollowed() {
        // States 1 and 2 both count as followed.
        return getState() != 0;
    }
}
