package com.calsalor.yiyoushuo.data.api.meta;

import java.util.List;

/**
 * A page of a rank list; hasMore is 1 when another page follows.
 */
public class RankList {

    /**
     * This is an int, not a boolean. Compare it with 1 to know whether another page follows.
     */
    private int hasMore;
    private List<GameInfoData> list;

    public int getHasMore() {
        return hasMore;
    }

    public List<GameInfoData> getList() {
        return list;
    }
}
