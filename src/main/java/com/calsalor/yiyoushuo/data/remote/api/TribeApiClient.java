/*
 * Implements TribeApi by running Retrofit calls synchronously on the caller's thread. Both methods
 * build a call and hand it to execute, which FollowApiClient also uses for its blocking list call.
 * Callers must therefore stay off the main thread.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.api.service.ApiServices;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeDetailEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TribeApiClient implements TribeApi {

    interface Service {
        @GET("tribe/detail")
        Call<ApiResponse<TribeDetailEntity>> detail(@Query("tribeId") long tribeId);

        @GET("tribe/posts")
        Call<ApiResponse<TribePosts>> posts(@Query("tribeId") long tribeId, @Query("page") int page);
    }

    /**
     * One service per client, so the base URL is read from settings when the client is made.
     */
    private final Service service = ApiServices.create(Service.class);

    @Override
    public ApiResponse<TribeDetailEntity> getTribeDetail(boolean async, long tribeId, ApiCallback<TribeDetailEntity> callback) throws NetException {
        return execute(service.detail(tribeId));
    }

    @Override
    public ApiResponse<TribePosts> getTribePosts(boolean async, long tribeId, int page, ApiCallback<TribePosts> callback) throws NetException {
        return execute(service.posts(tribeId, page));
    }

    /**
     * Runs a call on this thread.
     */
    static <T> ApiResponse<T> execute(Call<ApiResponse<T>> call) throws NetException {
        try {
            // Blocks until the server answers. A null body, from a non-2xx status or an empty
            // reply, becomes a code -1 failure response.
            ApiResponse<T> response = call.execute().body();
            return response != null ? response : ApiResponse.failure("服务器无响应");
        } catch (IOException e) {
            // Connection failures arrive as IOException and are wrapped, so callers catch one
            // checked type.
            throw new NetException(e);
        }
    }
}
