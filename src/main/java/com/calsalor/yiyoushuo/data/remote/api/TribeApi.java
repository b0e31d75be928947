/*
 * Declares blocking calls for a tribe's detail and for one page of its posts. Each returns the
 * server's ApiResponse, or a failure response when there is no body. It throws NetException when
 * no answer arrives.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;

/**
 * Blocking tribe calls (async false, no callback).
 */
public interface TribeApi {

    ApiResponse<TribeDetailEntity> getTribeDetail(boolean async, long tribeId, ApiCallback<TribeDetailEntity> callback) throws NetException;

    ApiResponse<TribePosts> getTribePosts(boolean async, long tribeId, int page, ApiCallback<TribePosts> callback) throws NetException;
}
