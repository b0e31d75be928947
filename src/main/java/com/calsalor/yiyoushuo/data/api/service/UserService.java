package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.FollowUserResult;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    static UserService getInstance() {
        return ApiServices.create(UserService.class);
    }

    /**
     * Follows the user when not followed, else unfollows.
     */
    @POST("user/toggleFollow")
    Observable<FollowUserResult> toggleFollow(@Query("userId") long userId);
}
