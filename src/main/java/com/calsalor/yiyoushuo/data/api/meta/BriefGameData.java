package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A game in a grid; score runs from 0 to 10.
 */
public class BriefGameData {

    private long id;
    private String name;
    private String icon;
    private float score;

    /**
     * There are no setters; values come only from how the object is built.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * On a scale from 0 to 10.
     */
    public float getScore() {
        return score;
    }
}
