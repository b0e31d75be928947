/*
 * A Robolectric test that starts TribeDetailActivity for tribe 1 against the stub server and
 * checks its list. The list has a header row followed by post rows, gains a page when scrolled to
 * its end, and reports layout resource ids as view types. Tapping a post row opens post detail,
 * and tapping the avatar inside that row opens the author's home screen.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.business.post.PostDetailActivity;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.newlang.ybiybi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusTribeFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHeaderThenPostsAndAppendsTheNextPageAndRowsOpenTheirScreens() throws Exception {
        // The activity reads the tribe id from this extra.
        Intent intent = new Intent(BaseContext.getInstance(), TribeDetailActivity.class).putExtra(TribeDetailActivity.ARG_TRIBE_ID, 1L);
        TribeDetailActivity activity = Robolectric.buildActivity(TribeDetailActivity.class, intent).setup().get();
        // The list is taken to be the first child of the content view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Four items are the header at position 0 plus three posts.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        // Scrolling to the last row loads the next page, which adds one post.
        list.scrollToPosition(3);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // The wait lasts until child 0 is the bound header, which is the only row with a tv_desc
        // view.
        waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_desc) != null);
        // View types are the row layout ids, so the header and post rows can be told apart
        // directly.
        assertEquals(R.layout.listitem_focus_header, list.getAdapter().getItemViewType(0));
        assertEquals(R.layout.listitem_focus, list.getAdapter().getItemViewType(4));

        assertEquals("游友们的聚集地，攻略、截图、组队都在这里", text(list.getChildAt(0), R.id.tv_desc));
        View first = list.getChildAt(1);
        assertEquals("剧情猜想", text(first, R.id.tv_title));
        // The like and comment counts of the first post are shown as plain numbers.
        assertEquals("21", text(first, R.id.tv_praise));
        assertEquals("1", text(first, R.id.tv_comment));

        first.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // A tap on the whole row opens post 7.
        assertEquals(7L, post.getLongExtra(PostDetailActivity.ARG_POST_ID, 0));
        first.findViewById(R.id.iv_avatar).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        // A tap on the avatar opens the author's home (user 104) rather than the post.
        assertEquals(104L, user.getLongExtra(UserHomeActivity.ARG_USER_ID, 0));
    }
}
