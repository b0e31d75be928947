package com.calsalor.yiyoushuo.business.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row that keeps the data it was last bound with.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Null until the first bind.
     */
    protected T data;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data) {
        this.data = data;
    }
}
