/*
 * Drives the main screen across its three bottom tabs against the stub server rule, checking that
 * the community, game and profile pages each fill from server data. A login id is stored first so
 * the screen starts as a signed-in user; each step selects a tab, lets waitFor run the main looper
 * until the page's views appear, then asserts.
 */
package com.calsalor.yiyoushuo.activity;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.Views;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void eachTabShowsItsPageWithServerData() throws Exception {
        // commit writes synchronously, so the id is in place before setupActivity runs.
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit().putLong("login_user_id", 101).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_main);
        assertEquals("社区", tabs.getTabAt(0).getText());

        // waitFor returns quietly after its 200 rounds, so the assertion below is what reports a
        // timeout; the null check covers a page not yet inflated.
        waitFor(() -> activity.findViewById(R.id.vp_community_page) != null
                && Views.all(activity.findViewById(R.id.vp_community_page), RecyclerView.class).get(0).getChildCount() > 0);
        // The first RecyclerView in the community pager is expected to hold four items.
        assertEquals(4, Views.all(activity.findViewById(R.id.vp_community_page), RecyclerView.class).get(0).getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        waitFor(() -> activity.findViewById(R.id.vp_game_page) != null
                && !Views.withText(activity.findViewById(R.id.vp_game_page), "剑影江湖").isEmpty());
        assertFalse(Views.withText(activity.findViewById(R.id.vp_game_page), "剑影江湖").isEmpty());
        SmartTabLayout gameTabs = (SmartTabLayout) activity.findViewById(R.id.stl_game_page);
        assertEquals("发现", ((TextView) gameTabs.getTabAt(0)).getText().toString());
        assertEquals("排行榜", ((TextView) gameTabs.getTabAt(1)).getText().toString());

        // The profile tab's level label fills only after its data lands, so the wait checks for
        // non-empty text.
        tabs.getTabAt(2).select();
        waitFor(() -> activity.findViewById(R.id.tv_my_level) != null
                && ((TextView) activity.findViewById(R.id.tv_my_level)).length() > 0);
        assertEquals("LV.5", ((TextView) activity.findViewById(R.id.tv_my_level)).getText().toString());
    }
}
