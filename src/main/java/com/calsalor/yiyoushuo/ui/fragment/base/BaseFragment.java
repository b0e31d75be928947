package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.util.ToastUtil;
import com.newlang.ybiybi.R;

import java.io.IOException;

/**
 * A fragment whose view is the one createContentView gives, with its activity at hand.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity activity;

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public static boolean isActive(Fragment fragment) {
        // Each check covers a case the others miss: never added, detached, or activity closing.
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is null before attach. This field is never cleared, so check isActive before
        // using it after detach.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * Toasts a failed call while the fragment is still shown: the network error when the connection
     * failed, else the call's own message.
     */
    protected void showError(Throwable error) {
        if (isActive(this)) {
            // Both mean no answer came, so their messages are replaced by the network error text.
            boolean offline = error instanceof IOException || error instanceof NetException;
            ToastUtil.showShort(activity, offline ? getString(R.string.dynamic_tab_network_error) : error.getMessage());
        }
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
