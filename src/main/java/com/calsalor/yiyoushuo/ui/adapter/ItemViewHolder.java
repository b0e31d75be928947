package com.calsalor.yiyoushuo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and binds one row of a RecycleViewFragment.
 */
public interface ItemViewHolder {

    View createItemView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Called once, after createItemView. bindViewData then runs each time the row shows a
     * position.
     */
    void init(View itemView, int itemType);

    void bindViewData(int position, Object itemData, int itemType);
}
