package com.calsalor.yiyoushuo.ui.fragment.social;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newlang.ybiybi.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {

    /**
     * A one-page list of the stand-in server's users.
     */
    public static class Users extends UserListFragment {
        @Override
        protected ApiResponse loadTribeData(boolean refresh, int loadCount, int page) {
            String users = page > 1 ? "[]" : "[{id:101,state:1},{id:102,state:2},{id:103,state:3},{id:104,state:1}]";
            return new Gson().fromJson("{code:0,data:" + users + "}",
                    new TypeToken<ApiResponse<List<UserListItemEntity>>>() {}.getType());
        }
    }

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        BaseContext.getInstance().getSharedPreferences("app_settings", 0).edit().putLong("login_user_id", 101).commit();
    }

    @Test
    public void followButtonFollowsTheStateAndTogglesThroughTheServer() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Users fragment = new Users();
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView();
        waitFor(() -> list.getChildCount() == 4);

        View self = list.getChildAt(0).findViewById(R.id.bt_follow);
        View followed = list.getChildAt(1).findViewById(R.id.bt_follow);
        View mutual = list.getChildAt(2).findViewById(R.id.bt_follow);
        View notFollowed = list.getChildAt(3).findViewById(R.id.bt_follow);
        assertEquals(View.INVISIBLE, self.getVisibility());
        assertTrue(followed.isSelected());
        assertTrue(mutual.isSelected());
        assertFalse(notFollowed.isSelected());

        notFollowed.performClick();
        waitFor(notFollowed::isSelected);
        assertTrue(notFollowed.isSelected());

        followed.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人？", dialog.getContentView().getText().toString());
        assertTrue(followed.isSelected());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> !followed.isSelected());
        assertFalse(followed.isSelected());
    }
}
