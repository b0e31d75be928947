package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;
import com.calsalor.yiyoushuo.framework.handler.MainHandler;
import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.newlang.ybiybi.R;

import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API services, calling the server that the "api_base_url" setting names (the
 * api_base_url string when it is unset) on the io scheduler; enqueued calls answer on the main
 * thread.
 */
public class ApiServices {

    public static final String KEY_API_BASE_URL = "api_base_url";

    /**
     * A new Retrofit is built on every call, and the setting is read at that moment, so a changed
     * base URL reaches only services made afterwards. Retrofit rejects a base URL that does not
     * end in a slash.
     */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(SharedPrefsUtils.getString(KEY_API_BASE_URL, ResourceUtil.getString(R.string.api_base_url)))
                .callbackExecutor(MainHandler.getInstance()::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }
}
