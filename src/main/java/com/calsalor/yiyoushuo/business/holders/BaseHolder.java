package com.calsalor.yiyoushuo.business.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row that keeps the data it was last bound with and the position it had then.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected int position;
    protected T data;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data) {
        this.data = data;
        this.position = getAdapterPosition();
    }
}
