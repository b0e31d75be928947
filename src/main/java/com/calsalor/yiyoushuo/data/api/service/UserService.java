/*
 * Declares the user endpoints for toggling a follow and for reading a user's page. Each
 * getInstance call builds a new service through ApiServices, so its observables run on the io
 * scheduler. The Gson converter fills UserInfo's public fields by field name.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.FollowUserResult;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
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

    /**
     * medalData arrives as a plain string, and recentGames is null when the answer leaves it out.
     */
    @GET("user/info")
    Observable<UserInfo> getUserInfo(@Query("userId") long userId);

    /**
     * A user's own page: gender 1 male, 2 female; the games they played last.
     */
    class UserInfo {
        public long id;
        public String nickname;
        public String avatar;
        public int gender;
        public int level;
        public String medalData;
        public int followCount;
        public int fansCount;
        public int dynamicCount;
        public List<GameInfoData> recentGames;
    }
}
