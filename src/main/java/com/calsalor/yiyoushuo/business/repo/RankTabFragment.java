/*
 * Rank screen with one tab per rank list. The tabs list built in onCreate is the single source for
 * the page count, the tab titles and the rank type each RankSubTabFragment receives, so adding a
 * TabInfo adds a page. onCreateView wires the pager and tab strip and keeps every page alive
 * offscreen. It logs a tab view on each selection and once for the first tab.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.stats.StatsTracker;
import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankTabFragment extends Fragment{
    @BindView(R.id.stl_rank_page)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vp_rank_page)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private RankPagerAdapter pagerAdapter;

    /**
     * Built in onCreate, which runs before onCreateView reads its size. The list order is the tab
     * order.
     */
    private List<TabInfo> tabs;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabs = new ArrayList<>();
        // Rank types 0 and 3 are sent unchanged to RankService through each sub-tab.
        tabs.add(new TabInfo("热玩", 0));
        tabs.add(new TabInfo("新游", 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_game_rank, container, false);
        ButterKnife.bind(this, rootView);

        tvTitle.setText(R.string.box_title_rank);
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With the limit equal to the tab count (2 here), every page stays alive while swiping, so
        // no list is reloaded when its tab is revisited.
        mViewPager.setOffscreenPageLimit(tabs.size());
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }
        });
        trackTab(0);
        return rootView;
    }
    
    /**
     * Position 0 logs "xzb", 1 logs "xpb" and any other position logs "yyb". With the two tabs
     * from onCreate, only the first two names are logged.
     */
    private void trackTab(int position) {
        String page;
        switch (position) {
            case 0:
                page = "xzb";
                break;
            case 1:
                page = "xpb";
                break;
            default:
                page = "yyb";
                break;
        }
        StatsTracker.logRankTabView(page);
    }
    
    /**
     * An inner class, not a static one, so that it can read the fragment's tabs list.
     */
    private class RankPagerAdapter extends FragmentPagerAdapter {

        /**
         * Caches created fragments by position, so a repeated getItem for the same position
         * returns the instance already made.
         */
        private SparseArray<RankSubTabFragment> fragments;

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            RankSubTabFragment fragment = fragments.get(position);
            if (fragment == null) {
                // tabs.get throws for a position outside the list; getCount keeps requested
                // positions within it.
                TabInfo tabInfo = tabs.get(position);
                fragment = RankSubTabFragment.newInstance(tabInfo.rankType);
                fragments.append(position, fragment);
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            TabInfo tabInfo = tabs.get(position);
            return tabInfo.title;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Holds one tab's strip title and the rank type handed to RankSubTabFragment.newInstance.
     */
    private class TabInfo {
        public String title;
        public int rankType;

        public TabInfo(String title, int rankType) {
            this.title = title;
            this.rankType = rankType;
        }
    }
}
