/*
 * Builds a list screen in code: createContentView makes the RecyclerView, wraps it in a
 * StateRefreshLayout, and returns that layout as the root. On the way it runs initData, initViews
 * and registerItemBinders in that order. initData gives mAdapter the same list object held in
 * mItems, so subclasses fill mItems to add rows. loadData comes later, from onViewCreated.
 */
package com.calsalor.yiyoushuo.ui.fragment.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;
import com.calsalor.yiyoushuo.widget.StateRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A list of mixed rows under pull to refresh. Subclasses register their binders and load the
 * data, which starts once the view is made.
 */
public abstract class RecyclerViewFragment extends BaseFragment {

    protected StateRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected MultiTypeAdapter mAdapter;
    /**
     * Handed to mAdapter in initData, so the adapter and the subclass read the same list.
     */
    protected List<Object> mItems;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(getContext());
        mRefreshLayout = new StateRefreshLayout(getContext(), mRecyclerView);
        // initData must come first: initViews sets mAdapter on the list, and run earlier it would
        // set a null adapter.
        initData();
        initViews();
        // Runs after initData, so subclasses can register their row types on an adapter that
        // already exists.
        registerItemBinders();
        return mRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now createContentView has made the adapter and registered the binders, so rows loaded
        // here can be bound.
        loadData();
    }

    protected void initData() {
        mItems = new ArrayList<>();
        mAdapter = new MultiTypeAdapter(mItems);
    }

    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected abstract void registerItemBinders();

    public abstract void loadData();
}
