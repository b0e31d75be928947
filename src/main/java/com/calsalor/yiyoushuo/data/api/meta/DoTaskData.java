package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A task done, with the coins it earned.
 */
public class DoTaskData {

    private String name;
    private int coin;

    public String getName() {
        return name;
    }

    /**
     * The coins this one task earned, not a running total.
     */
    public int getCoin() {
        return coin;
    }
}
