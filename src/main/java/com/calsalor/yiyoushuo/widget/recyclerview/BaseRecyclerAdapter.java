/*
 * Binds a list to rows. onCreateViewHolder inflates the layout that a subclass names for a view
 * type and wraps it in a RecyclerViewHolder. onBindViewHolder passes the item at that position,
 * with its holder, to convert.
 */
package com.calsalor.yiyoushuo.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter of one list whose rows come from getLayoutId and are filled by convert.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Kept by reference and read on every bind; a null list shows no rows.
     */
    protected List<T> data;

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the row's layout params come from
        // the RecyclerView.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
