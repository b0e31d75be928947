package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The screen of a tribe that is not a game tribe; the extras name the tribe and its type.
 */
public class OtherTribeActivity extends BaseTitleBarActivity {

    /**
     * The tribe id goes in as a long and the type as an int, so they must be read back with
     * getLongExtra and getIntExtra.
     */
    public static final String ARG_TRIBE_ID = "arg_tribe_id";
    public static final String ARG_TYPE = "arg_type";

    public static void start(Context context, long tribeId, int type) {
        context.startActivity(new Intent(context, OtherTribeActivity.class)
                .putExtra(ARG_TRIBE_ID, tribeId).putExtra(ARG_TYPE, type));
    }
}
