/*
 * A Robolectric test that builds a two-page ViewPager with a minimal adapter and connects it to a
 * UserHomelTab. It checks that each tab's custom view takes the adapter's page title and that tab
 * selection and pager position stay in step. The selected tab has its title selected and its
 * indicator VISIBLE, and the other tab's indicator is INVISIBLE.
 */
package com.calsalor.yiyoushuo.ui.fragment.social.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newlang.ybiybi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserHomelTabTest {

    @Test
    public void customTabsFollowTheSelectionAndMoveThePager() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ViewPager pager = new ViewPager(activity);
        // instantiateItem adds a plain View and returns that same view, so the identity check in
        // isViewFromObject holds, and destroyItem removes it again.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
            @Override public CharSequence getPageTitle(int position) { return position == 0 ? "帖子" : "部落"; }
        });
        UserHomelTab tabs = new UserHomelTab(activity);
        LinearLayout root = new LinearLayout(activity);
        // Tabs and pager are both put in the activity's content before they are connected.
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        // This runs after the adapter is set, because the tab titles are read from getPageTitle.
        tabs.setupWithViewPager(pager);

        View first = tabs.getTabAt(0).getCustomView();
        View second = tabs.getTabAt(1).getCustomView();
        // The second tab's title comes from getPageTitle(1).
        assertEquals("部落", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Before any selection, tab 0 is selected and shows its indicator.
        assertTrue(first.findViewById(R.id.tv_title).isSelected());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_indicator).getVisibility());

        // Selecting a tab moves the pager and switches the title and indicator states on both
        // tabs.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.findViewById(R.id.tv_title).isSelected());
        assertEquals(View.VISIBLE, second.findViewById(R.id.v_indicator).getVisibility());
        assertFalse(first.findViewById(R.id.tv_title).isSelected());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.v_indicator).getVisibility());
    }
}
