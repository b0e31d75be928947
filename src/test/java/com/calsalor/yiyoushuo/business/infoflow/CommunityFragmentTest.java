/*
 * Adds CommunityFragment to a bare FragmentActivity and checks its follow and recommend tabs and
 * the posts each page loads from the stub server. posts maps a page's adapter items to ids,
 * writing "anchor" for any item that isn't DynamicData, so the expected lists show where non-post
 * rows sit.
 */
package com.calsalor.yiyoushuo.business.infoflow;

import static com.calsalor.yiyoushuo.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.Views;
import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.newlang.ybiybi.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private static List<Object> posts(RecyclerView list) {
        List<Object> ids = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            ids.add(item instanceof DynamicData ? ((DynamicData) item).getId() : "anchor");
        }
        return ids;
    }

    @Test
    public void showsFollowAndFeedTabsWithTheirPosts() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist for the lookups right
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        SmartTabLayout tabs = (SmartTabLayout) activity.findViewById(R.id.stl_community);
        assertEquals("关注", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("推荐", ((TextView) tabs.getTabAt(1)).getText().toString());

        // Waits for both pager pages and for items in the second; the first page is read without a
        // wait of its own.
        waitFor(() -> Views.all(activity.findViewById(R.id.vp_community_page), RecyclerView.class).size() == 2
                && Views.all(activity.findViewById(R.id.vp_community_page), RecyclerView.class).get(1).getAdapter().getItemCount() > 0);
        List<RecyclerView> pages = Views.all(activity.findViewById(R.id.vp_community_page), RecyclerView.class);
        // This test writes no login id itself, so 101 must come from setup or the loading path.
        assertEquals(101L, SharedPrefsUtils.getLong("login_user_id", 0));
        // The follow page is expected to hold four posts in descending id order and no other rows.
        assertEquals(List.of(6L, 5L, 2L, 1L), posts(pages.get(0)));
        // The recommend page is expected to end with one non-post item after its five posts.
        assertEquals(List.of(8L, 7L, 6L, 5L, 4L, "anchor"), posts(pages.get(1)));
    }
}
