/*
 * Opens the about-us screen; its content is the fragment from AboutUsFragment.newInstance, which
 * the base class places on first creation.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.ui.fragment.setting.about.AboutUsFragment;

public class AboutUsActivity extends BaseTitleBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public Fragment createFragment() {
        return AboutUsFragment.newInstance();
    }
}
