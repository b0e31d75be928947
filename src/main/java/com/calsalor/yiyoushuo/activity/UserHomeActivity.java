package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;

/**
 * A user's home screen; the extra names the user.
 */
public class UserHomeActivity extends BaseTitleBarActivity {

    public static final String ARG_USER_ID = "arg_user_id";

    public static void start(Context context, long userId) {
        context.startActivity(new Intent(context, UserHomeActivity.class).putExtra(ARG_USER_ID, userId));
    }
}
