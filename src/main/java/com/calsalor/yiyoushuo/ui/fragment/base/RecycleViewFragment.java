/*
 * Paging rests on three fields. loading blocks overlapping loads, page records the last page
 * applied, and hasMore stops bind-triggered fetches after an empty page. load runs the subclass's
 * loadTribeData on the io scheduler, and onLoaded applies the result on the main thread.
 * RowAdapter asks the subclass for one row holder per view type and binds each item by position.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.ListFragmentCallback;
import com.calsalor.yiyoushuo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A paged list. Pages come off the main thread from loadTribeData, whose response data is the
 * page's rows; a refresh (page 1) replaces the rows and a later page, asked for when the last row
 * shows, is appended until a page comes back empty. With "arg_load_on_start" the first page loads
 * when the view is made.
 */
public abstract class RecycleViewFragment<T, C extends ListFragmentCallback> extends BaseFragment {

    /**
     * Passed to loadTribeData as loadCount. The end of the list is still judged by an empty page,
     * not by a page shorter than this.
     */
    private static final int PAGE_SIZE = 10;

    private final List<T> items = new ArrayList<>();
    private final RecyclerView.Adapter<RowHolder> adapter = new RowAdapter();
    /**
     * 0 before any load, so a first non-refresh load asks for page 1.
     */
    private int page;
    /**
     * True from the start of load until its result or error is handled. A second load during that
     * time is dropped, refreshes included, and is not queued.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // With the argument set, the fetch starts before the view is returned.
        if (getArguments() != null && getArguments().getBoolean("arg_load_on_start")) {
            load(true);
        }
        return recyclerView;
    }

    /**
     * Runs on an io thread. Its response data must be a List of T or null, since onLoaded casts it
     * unchecked; a thrown NetException reaches showError.
     */
    protected abstract ApiResponse loadTribeData(boolean refresh, int loadCount, int page) throws NetException;

    protected int getItemType(int position, T data) {
        return 0;
    }

    protected abstract ItemViewHolder createViewHolder(int viewType);

    public void load(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // Example: after page 3 is applied, load(false) asks for page 4 and load(true) asks for
        // page 1.
        final int nextPage = refresh ? 1 : page + 1;
        // Under RxJava, a null return from loadTribeData arrives as an error, not as a response.
        Observable.fromCallable(() -> loadTribeData(refresh, PAGE_SIZE, nextPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoaded(refresh, nextPage, response), error -> {
                    // page was not advanced, so clearing loading lets a later scroll or refresh
                    // retry the same page.
                    loading = false;
                    showError(error);
                });
    }

    @SuppressWarnings("unchecked")
    private void onLoaded(boolean refresh, int loadedPage, ApiResponse response) {
        loading = false;
        if (!isActive(this)) {
            return;
        }
        // A server error keeps items, page and hasMore unchanged, so the next load asks for the
        // same page again.
        if (!response.isOk()) {
            ToastUtil.showShort(activity, response.getErrorMsg());
            return;
        }
        // isEmptyResult covers both null data and an empty list; data that is not a List throws
        // ClassCastException here.
        List<T> rows = response.isEmptyResult() ? new ArrayList<>() : (List<T>) response.getData();
        if (refresh) {
            items.clear();
        }
        items.addAll(rows);
        // Example: page 2 with 10 rows leaves hasMore true, while page 3 with none keeps the 20
        // rows, sets page to 3 and stops further loads.
        page = loadedPage;
        hasMore = !rows.isEmpty();
        // A full rebind, because a refresh can shrink or reorder the list.
        adapter.notifyDataSetChanged();
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder row = RecycleViewFragment.this.createViewHolder(viewType);
            View view = row.createItemView(LayoutInflater.from(parent.getContext()), parent);
            row.init(view, viewType);
            return new RowHolder(view, row);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.row.bindViewData(position, items.get(position), getItemViewType(position));
            // Binding the last row fetches the next page. While a load runs, repeat binds of that
            // row do nothing, and hasMore false ends the cycle.
            if (position == items.size() - 1 && hasMore) {
                load(false);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The default getItemType puts every row in type 0.
            return getItemType(position, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ItemViewHolder row;

        RowHolder(View view, ItemViewHolder row) {
            super(view);
            this.row = row;
        }
    }
}
