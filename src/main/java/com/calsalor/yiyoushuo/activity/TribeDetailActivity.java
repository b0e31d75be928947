/*
 * Opens a tribe's feed. start puts the tribe id in the intent, and createFragment hands it to
 * FocusTribeFragment in its arguments.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.tribe.FocusTribeFragment;

/**
 * A tribe's feed.
 */
public class TribeDetailActivity extends BaseTitleBarActivity {

    public static final String ARG_TRIBE_ID = "arg_tribe_id";

    public static void start(Context context, long tribeId) {
        context.startActivity(new Intent(context, TribeDetailActivity.class).putExtra(ARG_TRIBE_ID, tribeId));
    }

    @Override
    public Fragment createFragment() {
        Bundle args = new Bundle();
        // A missing id extra becomes 0 in the fragment's arguments.
        args.putLong(ARG_TRIBE_ID, getIntent().getLongExtra(ARG_TRIBE_ID, 0));
        return FocusTribeFragment.newInstance(args);
    }
}
