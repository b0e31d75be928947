/*
 * One page for SimpleDisplayFragment: its rows and whether another page follows.
 */
package com.calsalor.yiyoushuo.business.gamelist;

import java.util.List;

/**
 * A page of rows for SimpleDisplayFragment.
 */
public class SimpleGameData {

    private boolean hasMore;
    /**
     * Rows of any type; the adapter needs a binder for each.
     */
    private List<?> data;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
