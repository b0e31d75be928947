/*
 * A single shared instance that checks ids against LoginHelper's signed-in user.
 */
package com.calsalor.yiyoushuo.app.manager;

import com.calsalor.yiyoushuo.business.login.LoginHelper;

public class FollowCache {

    private static final FollowCache INSTANCE = new FollowCache();

    public static FollowCache getInstance() {
        return INSTANCE;
    }

    /**
     * True for the signed-in user's own id.
     */
    public boolean isMine(long userId) {
        // Id 0 is never counted as mine, even when getUserId returns 0.
        return userId != 0 && userId == LoginHelper.getUserId();
    }
}
