package com.calsalor.yiyoushuo.ui.adapter;

import me.drakeet.multitype.MultiTypeAdapter;

import java.util.Iterator;

/**
 * Updates the adapter's items of one class that a matcher picks, and tells the adapter.
 */
public class ListUpdater {

    public interface Matcher<T> {
        boolean matches(T data);
    }

    public interface Updater<T> {
        /**
         * Returns true when it removed the item through the iterator.
         */
        boolean update(Iterator items, int position, T data);
    }

    public static <T> void update(MultiTypeAdapter adapter, Class<T> type, Matcher<T> matcher, Updater<T> updater) {
        // Removals must go through this iterator; changing the list any other way breaks the loop.
        Iterator<?> items = adapter.getItems().iterator();
        for (int position = 0; items.hasNext(); position++) {
            Object item = items.next();
            if (type.isInstance(item) && matcher.matches(type.cast(item))) {
                if (updater.update(items, position, type.cast(item))) {
                    // The post-decrement reports the removed index; after the loop's increment,
                    // the next item then takes that same position.
                    adapter.notifyItemRemoved(position--);
                } else {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }
}
