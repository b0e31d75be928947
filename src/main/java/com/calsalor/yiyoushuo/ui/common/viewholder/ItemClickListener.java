/*
 * Called with a tapped row's position and its data item.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

public interface ItemClickListener {

    void onItemClick(int position, Object item);
}
