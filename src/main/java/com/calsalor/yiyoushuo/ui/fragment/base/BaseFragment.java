package com.calsalor.yiyoushuo.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.util.ToastUtil;

/**
 * A fragment whose view is the one createContentView gives, with its activity at hand.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity activity;

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public static boolean isActive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getActivity() != null && !fragment.getActivity().isFinishing();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    /**
     * Toasts a failed call's message while the fragment is still shown.
     */
    protected void showError(Throwable error) {
        if (isActive(this)) {
            ToastUtil.showShort(activity, error.getMessage());
        }
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
