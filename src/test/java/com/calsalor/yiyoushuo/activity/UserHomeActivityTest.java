/*
 * Opens a user's home screen against the stub server, checks its follows and fans lists, then
 * unfollows someone and confirms the change by opening the screen again. Helpers open the screen
 * for a user id, collect the pager's RecyclerViews and read the name labels of a page's rows. The
 * login id is stored first so the viewed user is the signed-in one.
 */
package com.calsalor.yiyoushuo.activity;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.Views;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.calsalor.yiyoushuo.ui.fragment.social.widget.UserHomelTab;
import com.newlang.ybiybi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Each call builds a new activity, so the second open reloads from the server instead of
     * reusing the first screen's state.
     */
    private static UserHomeActivity open(long userId) {
        Intent intent = new Intent(BaseContext.getInstance(), UserHomeActivity.class).putExtra(UserHomeActivity.ARG_USER_ID, userId);
        return Robolectric.buildActivity(UserHomeActivity.class, intent).setup().get();
    }

    /**
     * Pages come back in view-tree order; index 0 is the follows list and index 1 the fans list,
     * as the assertions below rely on.
     */
    private static List<RecyclerView> pages(UserHomeActivity activity) {
        return Views.all(activity.findViewById(R.id.vp_user_home), RecyclerView.class);
    }

    /**
     * Collects the text of every TextView with the tv_name id, in view-tree order, so only rows
     * already laid out are counted.
     */
    private static List<String> names(RecyclerView page) {
        List<String> names = new ArrayList<>();
        for (TextView name : Views.all(page, TextView.class)) {
            if (name.getId() == R.id.tv_name) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void showsFollowsAndFansAndAnUnfollowChangesTheServer() throws Exception {
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit().putLong("login_user_id", 101).commit();
        UserHomeActivity home = open(101);
        UserHomelTab tabs = (UserHomelTab) home.findViewById(R.id.tab_user_home);
        assertEquals("粉丝", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        // Only the fans page's row count is waited on; the follows page is expected to be filled
        // by then too.
        waitFor(() -> pages(home).size() == 2 && pages(home).get(1).getChildCount() == 2);
        assertEquals(List.of("小葵", "老猫"), names(pages(home).get(0)));
        assertEquals(List.of("老猫", "青山"), names(pages(home).get(1)));

        RecyclerView follows = pages(home).get(0);
        // A selected follow button marks a followed user; clicking it opens a confirm dialog
        // rather than unfollowing at once.
        assertTrue(follows.getChildAt(0).findViewById(R.id.bt_follow).isSelected());
        follows.getChildAt(0).findViewById(R.id.bt_follow).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人？", dialog.getContentView().getText().toString());
        // Confirming sends the unfollow; the button loses its selected state only after the reply,
        // hence the wait.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !follows.getChildAt(0).findViewById(R.id.bt_follow).isSelected());
        assertFalse(follows.getChildAt(0).findViewById(R.id.bt_follow).isSelected());

        // A fresh screen reloads from the server, so a single remaining follow shows the unfollow
        // was stored there, not just shown locally.
        UserHomeActivity again = open(101);
        waitFor(() -> pages(again).size() == 2 && pages(again).get(0).getChildCount() > 0);
        assertEquals(List.of("老猫"), names(pages(again).get(0)));
    }
}
