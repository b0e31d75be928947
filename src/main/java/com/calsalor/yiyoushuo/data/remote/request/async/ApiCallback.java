package com.calsalor.yiyoushuo.data.remote.request.async;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

/**
 * Told of a call's answer on the main thread, unless the fragment it serves is gone by then.
 */
public abstract class ApiCallback<T> {

    private final Fragment fragment;

    public ApiCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailure(ApiResponse<T> response);

    public void deliver(ApiResponse<T> response) {
        // When the fragment is not active, neither handler runs and the answer is dropped
        // silently.
        if (!BaseFragment.isActive(fragment)) {
            return;
        }
        // Only code 0 is success; every other code, including local failures, goes to onFailure.
        if (response.isOk()) {
            onSuccess(response);
        } else {
            onFailure(response);
        }
    }
}
