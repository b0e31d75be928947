/*
 * Checks that GridVideoPostBinder puts a wrapped list of video posts into one two-column
 * GridLayout row capped at four cells, and reports a tap with the tapped post. When rebound with
 * fewer posts, it keeps the same grid and cells but hides the unused ones. The list is measured
 * and laid out by hand at 720 by 1280 so the row exists before the checks.
 */
package com.calsalor.yiyoushuo.business.holders.post;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;

import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.component.post.SimpleVideoPostView;
import com.calsalor.yiyoushuo.data.api.meta.PostInfoData;
import com.calsalor.yiyoushuo.data.local.multiVHData.DataWrapper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class GridVideoPostBinderTest {

    @Test
    public void showsAtMostFourPostsInTwoColumnsAndATapReportsThePostAndAShorterRowHidesTheRest() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<PostInfoData> posts = new ArrayList<>();
        // Five posts are made so the cap shows: only the first four are expected as cells.
        for (int i = 1; i <= 5; i++) {
            posts.add(new Gson().fromJson("{id:" + i + ",title:'视频" + i + "',video:{cover:'http://localhost/c.png'}}", PostInfoData.class));
        }
        List<PostInfoData> tapped = new ArrayList<>();
        // All posts go in one DataWrapper, so the adapter has a single item and the grid is child
        // 0.
        MultiTypeAdapter adapter = new MultiTypeAdapter(List.of(new DataWrapper<>(posts)));
        // The raw cast is needed because a class literal can't carry the generic type the register
        // call takes.
        @SuppressWarnings("unchecked")
        Class<DataWrapper<List<PostInfoData>>> type = (Class) DataWrapper.class;
        adapter.register(type, new GridVideoPostBinder(ImageLoader.with(activity), tapped::add));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        GridLayout grid = (GridLayout) list.getChildAt(0);
        assertEquals(2, grid.getColumnCount());
        assertEquals(4, grid.getChildCount());
        SimpleVideoPostView fourth = (SimpleVideoPostView) grid.getChildAt(3);
        assertEquals("视频4", fourth.mTVTitle.getText().toString());
        fourth.performClick();
        // The fourth cell reports the post with id 4, so cells follow list order.
        assertEquals(4L, tapped.get(0).getId());

        // Without an item animator the change rebinds the existing holder in place instead of
        // animating a swap, so the same GridLayout stays child 0.
        list.setItemAnimator(null);
        adapter.setItems(List.of(new DataWrapper<>(posts.subList(0, 2))));
        adapter.notifyItemChanged(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Cells are reused rather than removed: with two posts, cell 1 stays visible and cells 2
        // and 3 become GONE.
        assertEquals(grid, list.getChildAt(0));
        assertEquals(View.VISIBLE, grid.getChildAt(1).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(3).getVisibility());
    }
}
