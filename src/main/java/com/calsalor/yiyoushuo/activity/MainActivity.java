/*
 * Shows three pages in a ViewPager linked to a TabLayout: community, game repo and mine. The
 * adapter builds a fresh fragment for a position when the pager asks, and the TabLayout takes its
 * labels from getPageTitle.
 */
package com.calsalor.yiyoushuo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.calsalor.yiyoushuo.business.infoflow.CommunityFragment;
import com.calsalor.yiyoushuo.business.repo.GameRepoFragment;
import com.calsalor.yiyoushuo.ui.fragment.main.MineFragment;
import com.newlang.ybiybi.R;

/**
 * The app's main tabs: community, game repo and mine.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * String resources of the tab titles. Its length is the page count, and its order must match
     * the positions in getItem.
     */
    private static final int[] TITLES = {R.string.tab_community, R.string.tab_game, R.string.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_main);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is community, 1 is game repo and anything else is mine, so a fourth
                // title would get a second mine page.
                return position == 0 ? new CommunityFragment() : position == 1 ? new GameRepoFragment() : new MineFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tl_main)).setupWithViewPager(pager);
    }
}
