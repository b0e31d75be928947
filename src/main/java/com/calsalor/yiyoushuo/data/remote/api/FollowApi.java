package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;

/**
 * Follow calls; the answer goes to the callback on the main thread.
 */
public interface FollowApi {

    void toggleFollow(boolean async, long userId, ApiCallback<UserListItemEntity> callback);
}
