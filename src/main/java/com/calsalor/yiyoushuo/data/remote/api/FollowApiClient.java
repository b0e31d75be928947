/*
 * Implements FollowApi over one Retrofit service per client. toggleFollow enqueues its call, and
 * ApiServices' callback executor runs the result on the main thread. Its ApiCallback then gets
 * either the server's body or a code -1 failure response. getUserList blocks instead, running its
 * call on the caller's thread through TribeApiClient.execute, which throws NetException when the
 * connection fails.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.api.service.ApiServices;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.ApiCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FollowApiClient implements FollowApi {

    interface Service {
        @POST("user/follow")
        Call<ApiResponse<UserListItemEntity>> toggleFollow(@Query("userId") long userId);

        @GET("user/follows")
        Call<ApiResponse<List<UserListItemEntity>>> users(@Query("userId") long userId, @Query("fans") boolean fans, @Query("page") int page);
    }

    /**
     * Built once per client, so the base URL setting is read when the client is constructed, not
     * on each call.
     */
    private final Service service = ApiServices.create(Service.class);

    @Override
    public void toggleFollow(boolean async, long userId, final ApiCallback<UserListItemEntity> callback) {
        service.toggleFollow(userId).enqueue(new Callback<ApiResponse<UserListItemEntity>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserListItemEntity>> call, Response<ApiResponse<UserListItemEntity>> response) {
                // body is null for a non-2xx status or an empty reply; that case becomes a failure
                // response, so deliver always receives an object.
                callback.deliver(response.body() != null ? response.body() : ApiResponse.failure("服务器无响应"));
            }

            @Override
            public void onFailure(Call<ApiResponse<UserListItemEntity>> call, Throwable t) {
                // Transport errors become a failure response with a fixed message, so the
                // callback's onFailure runs rather than an exception reaching the caller.
                callback.deliver(ApiResponse.failure("网络不给力，请稍后再试"));
            }
        });
    }

    @Override
    public ApiResponse<List<UserListItemEntity>> getUserList(long userId, boolean fans, int page) throws NetException {
        // Blocks the calling thread, so call it off the main thread.
        return TribeApiClient.execute(service.users(userId, fans, page));
    }
}
