/*
 * Builds a user's home from a layout holding a ViewPager and a UserHomelTab. The pager has two
 * FollowListFragment pages, follows then fans. The user id comes from the extra that start sets
 * and is given to both pages, and the base class makes the returned view the content.
 */
package com.calsalor.yiyoushuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.social.FollowListFragment;
import com.calsalor.yiyoushuo.ui.fragment.social.widget.UserHomelTab;
import com.newlang.ybiybi.R;

/**
 * A user's home screen; the extra names the user. Its pages are the user's follows and fans.
 */
public class UserHomeActivity extends BaseTitleBarActivity {

    public static final String ARG_USER_ID = "arg_user_id";

    public static void start(Context context, long userId) {
        context.startActivity(new Intent(context, UserHomeActivity.class).putExtra(ARG_USER_ID, userId));
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching, because the base class attaches the returned view through
        // setContentView.
        View view = layoutInflater.inflate(R.layout.activity_user_home, viewGroup, false);
        // 0 when the extra is missing.
        long userId = getIntent().getLongExtra(ARG_USER_ID, 0);
        ViewPager pager = view.findViewById(R.id.vp_user_home);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 asks for fans and position 0 for follows; both pages get the same
                // user id.
                return FollowListFragment.newInstance(userId, position == 1);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 1 ? R.string.user_home_fans : R.string.user_home_follow);
            }
        });
        ((UserHomelTab) view.findViewById(R.id.tab_user_home)).setupWithViewPager(pager);
        return view;
    }
}
