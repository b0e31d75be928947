/*
 * Writes each tracked event as one info-level line naming the event and its ids, position,
 * category, page or tab.
 */
package com.calsalor.yiyoushuo.app.stats;

import android.util.Log;

/**
 * Stand-in for the stats service, which is outside the app: each event is a log line.
 */
public class StatsTracker {

    /**
     * One tag for every event, so a single log filter shows them all.
     */
    private static final String TAG = "StatsTracker";

    /**
     * cate is concatenated as given, so a null cate shows as the text null.
     */
    public static void trackPostImageClick(long postId, String cate) {
        Log.i(TAG, "post_image_click id=" + postId + " cate=" + cate);
    }

    public static void logUserClick(long userId, int position) {
        Log.i(TAG, "user_click id=" + userId + " pos=" + position);
    }

    public static void logFollow(long userId, int position) {
        Log.i(TAG, "follow id=" + userId + " pos=" + position);
    }

    public static void logUnfollow(long userId, int position) {
        Log.i(TAG, "unfollow id=" + userId + " pos=" + position);
    }

    public static void logGameClick(long sourceId, long gameId) {
        Log.i(TAG, "game_click source=" + sourceId + " id=" + gameId);
    }

    public static void logPageView(String page) {
        Log.i(TAG, "page_view " + page);
    }

    public static void logRankTabView(String tab) {
        Log.i(TAG, "rank_tab_view " + tab);
    }
}
