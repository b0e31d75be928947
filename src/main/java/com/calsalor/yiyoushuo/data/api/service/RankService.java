/*
 * Declares the ranked list endpoint. Each getInstance call builds a new Retrofit service, and
 * rankType goes to the server unchanged.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.RankList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RankService {

    static RankService getInstance() {
        return ApiServices.create(RankService.class);
    }

    /**
     * Pages count from 1.
     */
    @GET("rank/list")
    Observable<RankList> getRankList(@Query("page") int page, @Query("rankType") int rankType);
}
