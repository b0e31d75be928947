/*
 * Extends TabLayout so that, once it is linked to a ViewPager with an adapter, each tab uses a
 * custom layout with a title and an indicator view. setupWithViewPager lets the superclass build
 * the tabs. Then setupTabView swaps in the custom views and adds a listener that flips the title's
 * selected state and the indicator's visibility, and moves the pager to the chosen tab.
 */
package com.calsalor.yiyoushuo.ui.fragment.social.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newlang.ybiybi.R;

public class UserHomelTab extends TabLayout {

    public UserHomelTab(Context context) {
        // The shorter constructors chain down to the three-argument one, passing 0 as the default
        // style attribute.
        this(context, null);
    }

    public UserHomelTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHomelTab(Context context, AttributeSet attrs, int tabStyle) {
        super(context, attrs, tabStyle);
    }

    /**
     * The selection listener reads this field, so it drives the pager passed most recently.
     */
    private ViewPager viewPager;

    @Override public void setupWithViewPager(ViewPager viewPager) {
        // The superclass call must come first because it creates the tabs that getTabAt reads
        // below. A null pager stops right after it.
        super.setupWithViewPager(viewPager);

        if (viewPager == null) return;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        this.viewPager = viewPager;
        if (pagerAdapter != null) {
            setupTabView(pagerAdapter);
        }
    }

    private void setupTabView(PagerAdapter pagerAdapter) {
        int tabCount = pagerAdapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            // getTabAt(i) relies on the superclass having made one tab per adapter page, and the
            // layout's root must be a LinearLayout for the cast below.
            tab.setCustomView(R.layout.tab_item_tribe_detail);
            LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
            // Only tab 0 starts marked as selected; the listener takes over from the first tab
            // change.
            if (i == 0) {
                linearLayout.findViewById(R.id.tv_title).setSelected(true);
                linearLayout.findViewById(R.id.v_indicator).setVisibility(View.VISIBLE);
            }
            TextView textView = linearLayout.findViewById(R.id.tv_title);
            textView.setText(pagerAdapter.getPageTitle(i));
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override public void onTabSelected(Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(true);
                tab.getCustomView().findViewById(R.id.v_indicator).setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override public void onTabUnselected(Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_title).setSelected(false);
                tab.getCustomView().findViewById(R.id.v_indicator).setVisibility(View.INVISIBLE);
            }

            @Override public void onTabReselected(Tab tab) {

            }
        });

    }
}
