package com.calsalor.yiyoushuo.business.login;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;

/**
 * Runs actions that need a signed-in user. Signing in is the sign-in service's work, which is
 * outside the app: a plain stand-in here signs in at once as the stand-in account, user 101 of the
 * API server stand-in's data.
 */
public class LoginHelper {

    private static final String KEY_LOGIN_USER_ID = "login_user_id";
    private static final long STAND_IN_USER_ID = 101;

    /**
     * The fragment is the screen that asks; the sign-in service would show its pages over it.
     */
    public static LoginHelper with(Fragment fragment) {
        // The fragment is not used. Each call returns a new helper.
        return new LoginHelper();
    }

    /**
     * 0 when nobody is signed in.
     */
    public static long getUserId() {
        return SharedPrefsUtils.getLong(KEY_LOGIN_USER_ID, 0);
    }

    public void runAfterLogin(Runnable action) {
        // A stored id of 0 means nobody is signed in.
        if (getUserId() == 0) {
            // apply() updates the in-memory preferences at once, so getUserId inside the action
            // already sees this id.
            SharedPrefsUtils.putLong(KEY_LOGIN_USER_ID, STAND_IN_USER_ID);
        }
        // The action always runs, and it finishes before runAfterLogin returns.
        action.run();
    }
}
