/*
 * Stand-in for the downloader library, which no registry serves: the state of one download.
 */
package com.xingfei.commom.downloader;

public class DownloadNotifyData {

    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_ERROR = 5;

    public String filePath;
    public int status;
    public long soFar;
    public long total;
    public int errorType;
}
