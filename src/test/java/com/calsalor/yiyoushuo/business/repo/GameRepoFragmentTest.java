/*
 * Robolectric tests that host GameRepoFragment in a plain FragmentActivity and check its tabs,
 * pages and lists against the stub server. The fragment holds several RecyclerViews, so list()
 * picks one by adapter type. shows() lets waitFor poll until a row has been laid out, even before
 * that list exists. imageRes() reads the drawable resource id through Robolectric's shadow, which
 * is how follow state is checked. The tests cover tab titles with page-view logging, rank paging,
 * taps that open game detail, and the follow and unfollow flow.
 */
package com.calsalor.yiyoushuo.business.repo;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.Views;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginHelper;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.widget.ViewPagerFixed;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class GameRepoFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist as soon as setUp
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameRepoFragment()).commitNow();
    }

    /**
     * Returns the first list whose adapter is an instance of the given type, or null when no list
     * matches yet.
     */
    private RecyclerView list(Class<?> adapterType) {
        for (RecyclerView list : Views.all(activity.findViewById(android.R.id.content), RecyclerView.class)) {
            if (adapterType.isInstance(list.getAdapter())) {
                return list;
            }
        }
        return null;
    }

    private static boolean shows(RecyclerView list, int position) {
        // A null list counts as not shown, so polling can start before the list is created.
        return list != null && list.getLayoutManager().findViewByPosition(position) != null;
    }

    private static int imageRes(ImageView view) {
        // This only gives a useful id when the drawable was created from a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void defaultModeGivesDiscoverAndRankTabsAndLogsEachPage() {
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.stl_game_page);
        assertEquals("发现", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("排行榜", ((TextView) tabs.getTabAt(1)).getText().toString());
        ((ViewPagerFixed) activity.findViewById(R.id.vp_game_page)).setCurrentItem(1);
        List<String> logged = new ArrayList<>();
        // Only messages under the StatsTracker tag that start with "page_view" are kept, so each
        // page must be logged exactly once and in this order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsTracker")) {
            if (item.msg.startsWith("page_view")) {
                logged.add(item.msg);
            }
        }
        assertEquals(List.of("page_view fx", "page_view yxk"), logged);
    }

    @Test
    public void rankPageListsTheGamesOfTypeZeroAndPagesOnAndATapOpensTheGame() throws Exception {
        ((ViewPagerFixed) activity.findViewById(R.id.vp_game_page)).setCurrentItem(1);
        // The lookup runs inside the wait, because the rank list only appears after the page is
        // shown and its data arrives.
        waitFor(() -> shows(list(MultiTypeAdapter.class), 0));
        RecyclerView rank = list(MultiTypeAdapter.class);
        // Scrolling toward the end asks for the next page, so the count rises to 4.
        rank.scrollToPosition(2);
        waitFor(() -> rank.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (Object game : ((MultiTypeAdapter) rank.getAdapter()).getItems()) {
            names.add(((GameInfoData) game).getName());
        }
        // The names come in server order across both pages.
        assertEquals(List.of("剑影江湖", "星海远征", "萌宠农场", "极速飞车"), names);
        rank.scrollToPosition(0);
        // After scrolling back, getChildAt(1) is position 1 only because position 0 is the first
        // visible row.
        waitFor(() -> shows(rank, 1));
        assertEquals("星海远征", ((TextView) rank.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        rank.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A tap on the second rank row opens game detail with that game's id, 202.
        assertEquals(202L, detail.getLongExtra(GameDetailActivity.ARG_GAME_ID, 0));
    }

    @Test
    public void gridTapOpensTheGameWithEntrySeven() throws Exception {
        waitFor(() -> shows(list(GameGridAdapter.class), 0));
        RecyclerView games = list(GameGridAdapter.class);
        // The first grid cell shows its grade with the unit appended.
        assertEquals("8.6分", ((TextView) games.getChildAt(0).findViewById(R.id.game_grade)).getText().toString());
        games.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(201L, detail.getLongExtra(GameDetailActivity.ARG_GAME_ID, 0));
        // Taps in the grid also pass entry 7 along with game id 201.
        assertEquals(7, detail.getIntExtra(GameDetailActivity.ARG_ENTRY, 0));
    }

    @Test
    public void activeUserFollowGoesThroughLoginAndTheServerAndUnfollowAsksFirst() throws Exception {
        waitFor(() -> shows(list(ActiveUserAdapter.class), 0));
        RecyclerView users = list(ActiveUserAdapter.class);
        // Row 3 is scrolled into view first, because findViewByPosition needs it laid out.
        users.scrollToPosition(3);
        waitFor(() -> shows(users, 3));
        // The row is bound again when the reply comes, so its button is looked up each time.
        Supplier<ImageView> follow = () -> (ImageView) users.getLayoutManager().findViewByPosition(3).findViewById(R.id.user_followed);
        // Row 3 starts with the not-followed icon.
        assertEquals(R.drawable.ic_user_2_follow, imageRes(follow.get()));

        follow.get().performClick();
        // After the click, the signed-in id read through LoginHelper is 101.
        assertEquals(101L, LoginHelper.getUserId());
        // The icon only changes after the server replies and the row is rebound.
        waitFor(() -> imageRes(follow.get()) == R.drawable.ic_user_followed);
        assertEquals(R.drawable.ic_user_followed, imageRes(follow.get()));
        // A successful follow also shows a task-reward toast.
        assertEquals("完成任务「关注一位游友」，获得5说币", ShadowToast.getTextOfLatestToast());

        // Tapping an already followed user asks for confirmation first, and the icon stays
        // followed until the positive button is pressed.
        follow.get().performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人？", dialog.getContentView().getText().toString());
        assertTrue(imageRes(follow.get()) == R.drawable.ic_user_followed);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // After confirmation, another server round trip returns the row to the follow icon.
        waitFor(() -> imageRes(follow.get()) == R.drawable.ic_user_2_follow);
        assertEquals(R.drawable.ic_user_2_follow, imageRes(follow.get()));
    }
}
