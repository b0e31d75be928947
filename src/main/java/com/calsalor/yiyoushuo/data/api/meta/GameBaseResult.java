/*
 * Read-only holder for a game's version code, download url, package name, status and size. The
 * size is kept as text.
 */
package com.calsalor.yiyoushuo.data.api.meta;

/**
 * A game's download data. A status below 0 means none is known.
 */
public class GameBaseResult {

    private int versionCode;
    private String gameDownloadUrl;
    private String pkgName;
    /**
     * Starts at -1, so a status that is never set reads as unknown.
     */
    private int status = -1;
    private String size;

    public int getVersionCode() {
        return versionCode;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getStatus() {
        return status;
    }

    public String getSize() {
        return size;
    }
}
