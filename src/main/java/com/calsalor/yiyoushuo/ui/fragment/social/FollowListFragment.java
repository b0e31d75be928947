/*
 * Supplies one page of a user's follow list or fan list to UserListFragment. newInstance stores
 * the user id, the fans flag and a load-on-start flag in the arguments. loadTribeData reads the id
 * and the flag back for each page it requests from followApi.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import android.os.Bundle;

import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;

/**
 * The users that a user follows, or with "arg_fans" their fans; the first page loads at once.
 */
public class FollowListFragment extends UserListFragment {

    private static final String ARG_USER_ID = "arg_user_id";
    private static final String ARG_FANS = "arg_fans";

    /**
     * Build instances through this factory: loadTribeData reads the user id and fans flag from the
     * arguments it sets.
     */
    public static FollowListFragment newInstance(long userId, boolean fans) {
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putBoolean(ARG_FANS, fans);
        args.putBoolean("arg_load_on_start", true);
        FollowListFragment fragment = new FollowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ApiResponse loadTribeData(boolean refresh, int loadCount, int page) throws NetException {
        return followApi.getUserList(getArguments().getLong(ARG_USER_ID), getArguments().getBoolean(ARG_FANS), page);
    }
}
