package com.calsalor.yiyoushuo.business.detail;

import android.content.Context;
import android.content.Intent;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;

/**
 * A game's detail screen; the extras name the game, the tab to open and where it was entered from.
 */
public class GameDetailActivity extends BaseTitleBarActivity {

    public static final String ARG_GAME_ID = "arg_game_id";
    public static final String ARG_TAB = "arg_tab";
    public static final String ARG_ENTRY = "arg_entry";

    public static void start(Context context, long gameId, int entry) {
        // Opens on tab 0.
        startAtTab(context, gameId, 0, entry);
    }

    public static void startAtTab(Context context, long gameId, int tab, int entry) {
        // gameId goes in as a long, and tab and entry as ints; readers must use the matching
        // getters.
        context.startActivity(new Intent(context, GameDetailActivity.class)
                .putExtra(ARG_GAME_ID, gameId).putExtra(ARG_TAB, tab).putExtra(ARG_ENTRY, entry));
    }
}
