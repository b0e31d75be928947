/*
 * Stores a button state in the view's tag, either a downloader status or a launch or subscribe
 * code. It also tests downloader status ints against DownloadNotifyData's constants, with pending
 * and downloading both counting as downloading.
 */
package com.calsalor.yiyoushuo.business.download;

import android.view.View;

import com.xingfei.commom.downloader.DownloadNotifyData;

/**
 * The status tag of a download button, and the checks on the downloader's status values.
 */
public class DownloadStatusUtil {

    /**
     * These codes go into the same tag slot that updateStatusTag fills with raw statuses.
     */
    public static final int TAG_LAUNCH = 3;
    public static final int TAG_TO_SUBSCRIBE = 7;
    public static final int TAG_SUBSCRIBED = 8;

    public static void updateStatusTag(View view, int status) {
        // The tag holds an autoboxed Integer, so readers cast it to Integer.
        view.setTag(status);
    }

    public static void updateSubscribeTag(View view, boolean returnOrder) {
        // returnOrder true marks the button subscribed; false marks it still to subscribe.
        view.setTag(returnOrder ? TAG_SUBSCRIBED : TAG_TO_SUBSCRIBE);
    }

    public static void updateLaunchTag(View view) {
        view.setTag(TAG_LAUNCH);
    }

    public static boolean isNotStarted(int status) {
        return status == DownloadNotifyData.STATUS_NOT_STARTED;
    }

    public static boolean isDownloading(int status) {
        return status == DownloadNotifyData.STATUS_PENDING || status == DownloadNotifyData.STATUS_DOWNLOADING;
    }

    public static boolean isPaused(int status) {
        return status == DownloadNotifyData.STATUS_PAUSED;
    }

    public static boolean isError(int status) {
        return status == DownloadNotifyData.STATUS_ERROR;
    }

    public static boolean isCompleted(int status) {
        return status == DownloadNotifyData.STATUS_COMPLETED;
    }
}
