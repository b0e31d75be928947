/*
 * Hosts the game repository screen, a tab strip above a pager. FeatureConfig decides when the view
 * is created whether the pager holds only a discover page or both a discover page and a rank page.
 * trackPage logs a page view on each selection, plus once for page 0 at creation, because the
 * listener only reports later page changes.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.manager.FeatureConfig;
import com.calsalor.yiyoushuo.app.stats.StatsTracker;
import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GameRepoFragment extends Fragment {

    @BindView(R.id.stl_game_page)
    SmartTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_game_page)
    ViewPagerFixed mViewPager;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_game_repo, container, false);

        // Binding has to happen before the tab layout and pager fields are used below.
        ButterKnife.bind(this, rootView);

        // Mode 1 adds a rank tab next to the discover tab
        if (FeatureConfig.getRepoTabMode() == 1) {
            mViewPager.setAdapter(new DiscoverRankPagerAdapter(getChildFragmentManager()));
        } else {
            mViewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager()));
        }

        // The tab strip is attached after the pager has its adapter because it builds its tabs
        // from that adapter's page titles.
        mSlidingTabLayout.setViewPager(mViewPager);
        // The listener is registered on the tab layout, which forwards the pager's page callbacks.
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackPage(position);
            }
        });
        trackPage(0);

        return rootView;
    }

    /**
     * With one page every view logs "fx". With two pages, position 1 (rank) logs "yxk" and
     * anything else logs "fx".
     */
    private void trackPage(int position) {
        if (mViewPager.getAdapter().getCount() == 1) {
            StatsTracker.logPageView("fx");
        } else {
            if (position == 1) {
                StatsTracker.logPageView("yxk");
            } else {
                StatsTracker.logPageView("fx");
            }
        }
    }

    /**
     * Single-page adapter. getItem builds a new DiscoverTabFragment for each call.
     */
    private static class DiscoverPagerAdapter extends FragmentPagerAdapter {

        public DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new DiscoverTabFragment();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "发现";
        }
    }

    /**
     * Two pages: index 1 is the rank page and any other index is the discover page, with titles
     * matching the same test.
     */
    private static class DiscoverRankPagerAdapter extends FragmentPagerAdapter {

        public DiscoverRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return new RankTabFragment();
            } else {
                return new DiscoverTabFragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 1) {
                return "排行榜";
            } else {
                return "发现";
            }
        }
    }
}
