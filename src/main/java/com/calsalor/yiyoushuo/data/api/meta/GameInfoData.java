package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A game as lists show it: the grid's data and its package, main tag and recommendation.
 */
public class GameInfoData extends BriefGameData {

    private String pkgName;
    private String mainTag;
    private String recommendReason;

    /**
     * This is separate from the package name in GameBaseResult.
     */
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
