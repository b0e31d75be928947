package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;

import java.util.List;

/**
 * Follow calls; the toggle's answer goes to the callback on the main thread, the list is blocking.
 */
public interface FollowApi {

    /**
     * The callback gets nothing once its fragment is gone, so a toggle that is answered late
     * changes no view.
     */
    void toggleFollow(boolean async, long userId, ApiCallback<UserListItemEntity> callback);

    /**
     * A page (from 1) of the users that a user follows, or of their fans.
     */
    ApiResponse<List<UserListItemEntity>> getUserList(long userId, boolean fans, int page) throws NetException;
}
