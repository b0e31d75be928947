/*
 * Robolectric tests that start HomePageActivity against the StubServerRule server and check the
 * feed in the first RecyclerView under the content view. rows() reduces the adapter items to short
 * strings, so the whole feed order can be compared in one assertion. texts() looks for text inside
 * one row, which needs the list measured and laid out first. Loading runs asynchronously, so each
 * test polls with waitFor until the adapter count changes before asserting. setUp stores a prefs
 * flag and user id 101 before any test builds the activity.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.Views;
import com.calsalor.yiyoushuo.app.event.LikeEvent;
import com.calsalor.yiyoushuo.business.home.HomePageActivity;
import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.local.multiVHData.RefreshAnchorData;
import com.calsalor.yiyoushuo.framework.base.EventCodes;
import com.calsalor.yiyoushuo.framework.base.event.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class DynamicTabFragmentTest {

    /**
     * Tests call stop() and start() on this server to make requests fail and then succeed again.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // Both values are written before the activity is built, so each test starts from the same
        // stored flag and signed-in user id 101.
        SharedPrefsUtils.putBoolean("is_first_tip_agreement", false);
        SharedPrefsUtils.putLong("login_user_id", 101);
    }

    /**
     * Post ids for posts, "R" for the refresh anchor and "S" for the seen-up-to-here one.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Any item that is neither DynamicData nor RefreshAnchorData fails the cast with a
        // ClassCastException. Anchor type 2 maps to "R" and every other anchor type maps to "S".
        // For example, posts 8 to 4 followed by a type-2 anchor give [8, 7, 6, 5, 4, R].
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            rows.add(item instanceof DynamicData ? String.valueOf(((DynamicData) item).getId())
                    : ((RefreshAnchorData) item).getType() == 2 ? "R" : "S");
        }
        return rows;
    }

    private static List<TextView> texts(RecyclerView list, int position, String text) {
        // findViewByPosition only finds rows that have been laid out, so callers run measure and
        // layout before using this.
        return Views.withText(list.getLayoutManager().findViewByPosition(position), text);
    }

    @Test
    public void laterLoadPutsNewPostsOnTopWithTheSeenAnchorBetween() throws Exception {
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        // The first RecyclerView found under the content view is taken to be the feed.
        RecyclerView list = Views.all(activity.findViewById(android.R.id.content), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first load gives five posts, newest id first, with the refresh anchor as the last
        // row.
        assertEquals(List.of("8", "7", "6", "5", "4", "R"), rows(list));
        // A 1080 by 4000 layout is tall enough that all six rows, including the anchor at position
        // 5, get views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Row 0 has neither follow label, row 1 has the unfollowed label once and row 2 has the
        // followed label once.
        assertTrue(texts(list, 0, "关注").isEmpty() && texts(list, 0, "已关注").isEmpty());
        assertEquals(1, texts(list, 1, "关注").size());
        assertEquals(1, texts(list, 2, "已关注").size());

        // The anchor row's view is the TextView itself, which is why the cast works and why
        // clicking it starts the next load.
        View anchor = list.getLayoutManager().findViewByPosition(5);
        assertEquals("点击刷新，看更多新内容", ((TextView) anchor).getText().toString());
        anchor.performClick();
        waitFor(() -> list.getAdapter().getItemCount() > 6);
        // The later page (3, 2, 1) goes on top, an "S" anchor separates it from the earlier rows,
        // and the earlier rows keep their order with "R" still last.
        assertEquals(List.of("3", "2", "1", "S", "8", "7", "6", "5", "4", "R"), rows(list));
    }

    @Test
    public void firstRunFailureShowsTheErrorViewAndReloadRetries() throws Exception {
        // The server is stopped before the activity exists, so the very first load fails.
        server.stop();
        HomePageActivity activity = Robolectric.setupActivity(HomePageActivity.class);
        RecyclerView list = Views.all(activity.findViewById(android.R.id.content), RecyclerView.class).get(0);
        ViewGroup frame = (ViewGroup) list.getParent();
        // The error view is taken to be the third child of the frame that holds the list.
        View error = frame.getChildAt(2);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // The server comes back before the click, so the retry succeeds.
        server.start();
        error.performClick();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Six items are the same five posts plus the anchor that the first test sees.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void likeEventUpdatesTheMatchingPostUntilTheScreenCloses() throws Exception {
        // The controller is kept so the test can later drive the activity through pause, stop and
        // destroy.
        ActivityController<HomePageActivity> screen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity activity = screen.get();
        RecyclerView list = Views.all(activity.findViewById(android.R.id.content), RecyclerView.class).get(0);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Row 1 holds post 7, and its like count "21" is shown in the unliked colour, which is
        // recorded for comparison.
        int notLiked = texts(list, 1, "21").get(0).getCurrentTextColor();
        // The 7 in the event matches the post in row 1, so only that row should change.
        EventBus.getInstance().post(EventCodes.LIKE_CHANGED, new LikeEvent(1, 7, true, 99));
        // Layout runs again so the rebound row shows the new count of 99.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertTrue(texts(list, 1, "99").get(0).getCurrentTextColor() != notLiked);
        DynamicData post = (DynamicData) ((MultiTypeAdapter) list.getAdapter()).getItems().get(1);
        assertEquals(99, post.getLikeCount());
        assertEquals(1, post.getIsLike());
        // Row 0 (post 8) must keep its own count.
        DynamicData other = (DynamicData) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        assertTrue(other.getLikeCount() != 99);

        // After destroy, a second event leaves the post at 99, which shows the listener no longer
        // acts once the screen is gone.
        screen.pause().stop().destroy();
        EventBus.getInstance().post(EventCodes.LIKE_CHANGED, new LikeEvent(1, 7, false, 55));
        assertEquals(99, post.getLikeCount());
    }
}
