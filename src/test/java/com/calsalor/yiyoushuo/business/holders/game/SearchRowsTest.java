/*
 * Binds game and tribe search results into a real RecyclerView and checks each row's texts and its
 * tap callback. Items are parsed from lenient Gson JSON and put in a MultiTypeAdapter with the row
 * binder under test. show lays the list out at a fixed 720 by 1280 so rows exist as children; each
 * tap callback appends "position:name" to picked.
 */
package com.calsalor.yiyoushuo.business.holders.game;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.component.imageload.ImageLoader;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.entity.tribe.TribeItemEntity;
import com.google.gson.Gson;
import com.newlang.ybiybi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchRowsTest {

    /**
     * Shared by both tests' callbacks; JUnit makes a new instance per test, so it starts empty
     * each time.
     */
    private final List<Object> picked = new ArrayList<>();

    private static RecyclerView show(Activity activity, MultiTypeAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView create its child rows at once;
        // without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gameRowShowsTheGameAndATapReportsPositionAndGame() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Gson gson = new Gson();
        List<Object> games = List.of(
                gson.fromJson("{id:1,name:'剑影江湖',score:8.64,mainTag:'角色扮演',recommendReason:' 国风武侠\\n轻功 '}", GameInfoData.class),
                gson.fromJson("{id:2,name:'星海远征',score:9.1,mainTag:'策略'}", GameInfoData.class));
        MultiTypeAdapter adapter = new MultiTypeAdapter(games);
        adapter.register(GameInfoData.class, new GameSearchVH(ImageLoader.with(activity), (position, game) -> picked.add(position + ":" + game.getName())));
        RecyclerView list = show(activity, adapter);

        View first = list.getChildAt(0);
        assertEquals("剑影江湖", text(first, R.id.tv_name));
        assertEquals("角色扮演", text(first, R.id.tv_type));
        // The reason ' 国风武侠\n轻功 ' is shown trimmed, with its newline turned into a space.
        assertEquals("国风武侠 轻功", text(first, R.id.tv_desc));
        // A score of 8.64 is shown with one decimal, 8.6, plus the 分 suffix.
        assertEquals("8.6分", text(first, R.id.tv_grade));
        // A game without recommendReason shows an empty description.
        assertEquals("", text(list.getChildAt(1), R.id.tv_desc));
        // Tapping the second row reports the zero-based position 1 with that row's game.
        list.getChildAt(1).performClick();
        assertEquals(List.of("1:星海远征"), picked);
    }

    @Test
    public void tribeRowShowsTheTribeAndATapReportsPositionAndTribe() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Object> tribes = List.of(new Gson().fromJson("{id:1,name:'游友部落',postCount:42}", TribeItemEntity.class));
        MultiTypeAdapter adapter = new MultiTypeAdapter(tribes);
        adapter.register(TribeItemEntity.class, new TribeSearchVH(ImageLoader.with(activity), (position, tribe) -> picked.add(position + ":" + tribe.getName())));
        RecyclerView list = show(activity, adapter);

        // A post count of 42 is shown after the 帖子数： label.
        assertEquals("帖子数：42", text(list.getChildAt(0), R.id.tv_desc));
        list.getChildAt(0).performClick();
        assertEquals(List.of("0:游友部落"), picked);
    }
}
