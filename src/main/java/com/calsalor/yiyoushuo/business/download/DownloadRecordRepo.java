package com.calsalor.yiyoushuo.business.download;

import android.content.SharedPreferences;

import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.framework.base.BaseContext;
import com.google.gson.Gson;

import java.io.File;

/**
 * Stored download records: a game's download data as JSON under "game_" + its id, and a
 * downloaded file's path under "file_" + its url.
 */
public class DownloadRecordRepo {

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. Both kinds of record share this one file, kept apart only by
        // their key prefixes.
        return BaseContext.getInstance().getSharedPreferences("download_records", 0);
    }

    /**
     * Null when the game has no stored record.
     */
    public static GameBaseResult getGameResult(long remoteId) {
        String json = prefs().getString("game_" + remoteId, null);
        // The stored JSON must parse as a GameBaseResult, or Gson throws.
        return json == null ? null : new Gson().fromJson(json, GameBaseResult.class);
    }

    /**
     * Null when no file is recorded for the url; a recorded file may since have been deleted.
     */
    public static File getDownloadedFile(String url) {
        String path = prefs().getString("file_" + url, null);
        // Only the path is stored, so the File may point at nothing.
        return path == null ? null : new File(path);
    }
}
