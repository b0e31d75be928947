/*
 * Creating the view sets up a RecyclerView whose adapter wraps items, lets the subclass register
 * binders and asks for page 1. The fields page, loading and hasMore gate each later load, which
 * starts when the last row attaches. Results arrive on the main thread, where they are appended
 * and the adapter redrawn. An error goes to showError and leaves page unchanged, so the same page
 * is asked for next time.
 */
package com.calsalor.yiyoushuo.business.gamelist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A list shown page by page: loadData(page), from page 1, gives a SimpleGameData whose rows the
 * binders from registerBinders show; the next page loads when the last row comes into view while
 * the last page said there is more.
 */
public abstract class SimpleDisplayFragment extends BaseFragment {

    private final List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * The last page loaded. It stays 0 until the first result, so the first request is for page 1.
     */
    private int page;
    private boolean loading;
    private boolean hasMore = true;

    public abstract Observable<Object> loadData(int page);

    protected abstract void registerBinders(MultiTypeAdapter adapter);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MultiTypeAdapter(items);
        registerBinders(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // With 20 items this fires when position 19 attaches. An empty list attaches no
                // rows, so only the direct call below starts loading.
                if (recyclerView.getChildAdapterPosition(view) == items.size() - 1) {
                    loadNextPage();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        loadNextPage();
        return recyclerView;
    }

    private void loadNextPage() {
        // Blocks a second request while one is in flight, and stops for good once a page says
        // there is no more.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        loadData(page + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    // loadData must emit SimpleGameData, or this cast fails.
                    SimpleGameData pageData = (SimpleGameData) result;
                    page++;
                    hasMore = pageData.isHasMore();
                    items.addAll(pageData.getData());
                    adapter.notifyDataSetChanged();
                }, error -> {
                    loading = false;
                    showError(error);
                });
    }
}
