package com.calsalor.yiyoushuo.app.stats;

import android.util.Log;

/**
 * Stand-in for the stats service, which is outside the app: each event is a log line.
 */
public class StatsTracker {

    private static final String TAG = "StatsTracker";

    public static void trackPostImageClick(long postId, String cate) {
        Log.i(TAG, "post_image_click id=" + postId + " cate=" + cate);
    }
}
