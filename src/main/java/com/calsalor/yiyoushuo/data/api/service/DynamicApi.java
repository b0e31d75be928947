package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DynamicApi {

    static DynamicApi getInstance() {
        // The returned Observables make their request on the io scheduler. Observe on the main
        // thread before touching views.
        return ApiServices.create(DynamicApi.class);
    }

    /**
     * Posts newer than minId when there are any, else those older than maxId (0 for no bound),
     * newest first, at most limit.
     */
    @GET("dynamic/list")
    Observable<DynamicResult> getDynamicList(@Query("minId") long minId, @Query("maxId") long maxId,
            @Query("limit") int limit);

    /**
     * Posts of the users the signed-in user follows, newest first.
     */
    @GET("dynamic/follow")
    Observable<DynamicResult> getFollowList();
}
