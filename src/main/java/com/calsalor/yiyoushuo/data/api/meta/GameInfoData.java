package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A game as lists show it; score runs from 0 to 10.
 */
public class GameInfoData {

    private long id;
    private String name;
    private String icon;
    private float score;
    private String pkgName;
    private String mainTag;
    private String recommendReason;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public float getScore() {
        return score;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getMainTag() {
        return mainTag;
    }

    public String getRecommendReason() {
        return recommendReason;
    }
}
