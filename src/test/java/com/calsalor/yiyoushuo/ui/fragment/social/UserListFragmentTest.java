/*
 * A Robolectric test that shows FollowListFragment for user 102 and checks the three rows the stub
 * server returns. It checks each row's follow-button state, its layout and a follow request that
 * fails. User id 101 is stored first, so the row for that user counts as the viewer's own row.
 * With the server stopped, a follow tap shows a network toast without a dialog and leaves the
 * button unselected.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.newlang.ybiybi.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // commit() stores the id synchronously before the fragment is created.
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit().putLong("login_user_id", 101).commit();
    }

    @Test
    public void rowsShowTheRelationAndARefusedFollowIsToasted() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FollowListFragment fans = FollowListFragment.newInstance(102, true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fans).commitNow();
        // The fragment's root view is used directly as the RecyclerView.
        RecyclerView list = (RecyclerView) fans.getView();
        waitFor(() -> list.getChildCount() == 3);

        assertEquals("阿狸", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Each row spans the full list width.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        View self = list.getChildAt(0).findViewById(R.id.bt_follow);
        View mutual = list.getChildAt(1).findViewById(R.id.bt_follow);
        View notFollowed = list.getChildAt(2).findViewById(R.id.bt_follow);
        // The viewer's own row keeps its follow button INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, self.getVisibility());
        // A selected button marks a followed user and an unselected one a user who is not
        // followed.
        assertTrue(mutual.isSelected());
        assertFalse(notFollowed.isSelected());
        View noMedalRow = list.getChildAt(2);
        assertEquals(View.GONE, noMedalRow.findViewById(R.id.tv_user_medal).getVisibility());
        // The follow button's right edge sits exactly at the row's right padding, even with the
        // medal view gone.
        assertEquals(noMedalRow.getWidth() - noMedalRow.getPaddingRight(), notFollowed.getRight());

        server.stop();
        notFollowed.performClick();
        // Following, unlike the unfollow flow in other screens, sends the request without a
        // confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failed request leaves the button unselected.
        assertFalse(notFollowed.isSelected());
    }
}
