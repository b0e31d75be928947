/*
 * Stand-in for the downloader library, which no registry serves. A download id's file is
 * <id>.apk in the public Download folder: when it is there the download is complete, otherwise
 * it has not started. Answers come on the main thread, after the query returns.
 */
package com.xingfei.commom.downloader;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class DownloadClient {

    private static final DownloadClient INSTANCE = new DownloadClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface NotifyDataCallback {
        void onNotifyData(DownloadNotifyData data);
    }

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    public void queryNotifyData(long downloadId, NotifyDataCallback callback) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                downloadId + ".apk");
        DownloadNotifyData data = new DownloadNotifyData();
        if (file.isFile()) {
            data.status = DownloadNotifyData.STATUS_COMPLETED;
            data.filePath = file.getPath();
            data.soFar = file.length();
            data.total = file.length();
        } else {
            data.status = DownloadNotifyData.STATUS_NOT_STARTED;
        }
        mainHandler.post(() -> callback.onNotifyData(data));
    }
}
