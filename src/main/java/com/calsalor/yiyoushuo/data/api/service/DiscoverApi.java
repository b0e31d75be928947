/*
 * Declares the discover endpoint as a Retrofit interface. Each getInstance call builds a fresh
 * service through ApiServices, so the base URL setting is read again every time. The Gson
 * converter fills Result's public fields by field name.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.ActiveUserData;
import com.calsalor.yiyoushuo.data.api.meta.BriefGameData;
import com.calsalor.yiyoushuo.data.api.meta.TribeResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface DiscoverApi {

    static DiscoverApi getInstance() {
        return ApiServices.create(DiscoverApi.class);
    }

    @GET("discover")
    Observable<Result> getDiscover();

    /**
     * What the discover page shows; sourceId names its game grid in the stats.
     */
    class Result {
        public long sourceId;
        public List<BriefGameData> games;
        public List<TribeResult.TribeData> tribes;
        public List<ActiveUserData> users;
    }
}
