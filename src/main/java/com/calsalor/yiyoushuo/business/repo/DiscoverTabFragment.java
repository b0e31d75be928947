/*
 * Builds the discover page in code as a vertical stack of three titled sections inside a
 * NestedScrollView: a four-column game grid, then horizontal lists of tribes and active users. One
 * DiscoverApi call fills all three sections, and its result is handled on the main thread.
 * Adapters are set only while the fragment is still active, so an answer that arrives after the
 * screen is gone is dropped.
 */
package com.calsalor.yiyoushuo.business.repo;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.data.api.service.DiscoverApi;
import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.util.DimenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The discover page: a grid of games, then tribes, then active users, from one call.
 */
public class DiscoverTabFragment extends BaseFragment {

    private RecyclerView games;
    private RecyclerView tribes;
    private RecyclerView users;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sections = new LinearLayout(getContext());
        sections.setOrientation(LinearLayout.VERTICAL);
        // section appends its title and list to the end of the stack, so the order of these three
        // calls is the order on screen.
        games = section(sections, "热门游戏", new GridLayoutManager(getContext(), 4));
        tribes = section(sections, "部落", new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        users = section(sections, "活跃游友", new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        NestedScrollView scrollView = new NestedScrollView(getContext());
        scrollView.addView(sections);
        // The request starts as soon as the content view is created. There is no separate load
        // step, so each new content view makes a new call.
        DiscoverApi.getInstance().getDiscover()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, this::showError);
        return scrollView;
    }

    /**
     * Appends a padded title with an empty RecyclerView below it and returns the list, so that
     * show can give it an adapter later.
     */
    private RecyclerView section(LinearLayout sections, String title, RecyclerView.LayoutManager layoutManager) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        int padding = DimenUtils.dp2px(10);
        titleView.setPadding(padding, padding, padding, padding);
        sections.addView(titleView);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(layoutManager);
        sections.addView(list);
        return list;
    }

    private void show(DiscoverApi.Result result) {
        if (!isActive(this)) {
            return;
        }
        // Besides the games, the game adapter also receives the result's sourceId.
        games.setAdapter(new GameGridAdapter(this, result.sourceId, result.games));
        tribes.setAdapter(new TribeAdapter(getContext(), result.tribes));
        users.setAdapter(new ActiveUserAdapter(this, result.users));
    }
}
