/*
 * Robolectric tests that host MineFragment in a FragmentActivity whose controller is kept, so the
 * lifecycle can be replayed. setUp stores user id 101 in the app_settings prefs, attaches the
 * fragment and waits until the name view is filled, so every test starts from a loaded profile.
 * One test checks the profile fields, the home link and the toast shown when a refresh fails. The
 * other installs a fake package to check that the play button launches an installed game and opens
 * game detail otherwise.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.newlang.ybiybi.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so the id is stored before the fragment reads it.
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit().putLong("login_user_id", 101).commit();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // A non-empty name is taken as the sign that the profile request has finished.
        waitFor(() -> text(R.id.tv_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserAndOpensTheirHome() throws Exception {
        assertEquals("阿狸", text(R.id.tv_name));
        assertEquals("LV.5", text(R.id.tv_my_level));
        assertEquals("2", text(R.id.tv_follow_count));
        assertEquals("2", text(R.id.tv_fans_count));
        assertEquals("2", text(R.id.tv_dynamic_count));

        activity.findViewById(R.id.tv_my_home).performClick();
        // The main looper is idled so that work posted by the click runs before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home screen gets the signed-in id 101 seeded in setUp.
        assertEquals(101L, home.getLongExtra(UserHomeActivity.ARG_USER_ID, 0));

        // With the server stopped, pause then resume makes the fragment load again, and the
        // failure shows up as a network toast.
        server.stop();
        controller.pause().resume();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentGamePlayButtonLaunchesTheInstalledGame() throws Exception {
        // A package plus a launcher ResolveInfo for it lets the launch intent for that package
        // resolve in the shadow package manager.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.game.jianying";
        packages.installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.game.jianying";
        launcher.activityInfo.name = "com.game.jianying.MainActivity";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.game.jianying"), launcher);

        RecyclerView recent = (RecyclerView) activity.findViewById(R.id.rv_detail);
        // The recent-games list has two rows once the data is bound.
        waitFor(() -> recent.getChildCount() == 2);
        assertEquals("剑影江湖", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("星海远征", ((TextView) recent.getChildAt(1).findViewById(R.id.tv_game_name)).getText().toString());

        recent.getChildAt(0).findViewById(R.id.ll_goto_play).performClick();
        // The first game's package was registered above, so its play button starts that package.
        assertEquals("com.game.jianying", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        recent.getChildAt(1).findViewById(R.id.ll_goto_play).performClick();
        // No package is registered for the second game, so its play button opens the game detail
        // screen instead.
        assertEquals("com.calsalor.yiyoushuo.business.detail.GameDetailActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
