/*
 * Checks how DownloadButtonUpdater sets a ProgressTextView's text and tag from installed packages,
 * stored download records, downloader notify data and files on disk. Each test gets a fresh button
 * from setUp, calls updateFromServer, updateProgressState, updatePauseState or
 * updateFromDownloader, and checks the resulting text and tag together with assertLook. In the
 * progress calls the last argument changes how the percentage is labelled.
 */
package com.calsalor.yiyoushuo.business.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.calsalor.yiyoushuo.business.download.progressbutton.DownloadButtonUpdater;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.xingfei.commom.downloader.DownloadNotifyData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadButtonUpdaterTest {

    private Context context;
    private ProgressTextView button;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        button = new ProgressTextView(context);
    }

    /**
     * Registers the package with the shadow package manager so the updater sees it as installed at
     * that version code.
     */
    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * getTag returns an Object, so the int is boxed and compared with equals; a tag stored as
     * another type would not match.
     */
    private void assertLook(String text, int tag) {
        assertEquals(text, button.getText().toString());
        assertEquals(tag, button.getTag());
    }

    @Test
    public void installedGameWithNewerServerVersionShowsUpdate() {
        // With version 3 installed, passing 5 gives 更新; passing 3, equal to the installed code,
        // gives 开始游戏 instead.
        install("com.game.one", 3);
        DownloadButtonUpdater.updateFromServer(button, 1, false, true, "http://x/one.apk", "com.game.one",
                5, "10M", 1, null, 2);
        assertLook("更新", 1);
        // An empty size string and a different last argument leave the update look unchanged.
        DownloadButtonUpdater.updateFromServer(button, 1, false, true, "http://x/one.apk", "com.game.one",
                5, "", 1, null, 3);
        assertLook("更新", 1);

        DownloadButtonUpdater.updateFromServer(button, 1, false, true, "http://x/one.apk", "com.game.one",
                3, "10M", 1, null, 2);
        assertLook("开始游戏", 3);
    }

    @Test
    public void storedRecordOverridesServerValues() {
        // The record is keyed by game id, here 9, matching the id passed below; apply is enough
        // because the in-memory prefs change at once.
        context.getSharedPreferences("download_records", 0).edit()
                .putString("game_9", "{\"gameDownloadUrl\":\"http://x/nine.apk\",\"status\":2,\"size\":\"3M\"}")
                .apply();
        // The passed url is empty, so only the stored one lets the download state show.
        DownloadButtonUpdater.updateFromServer(button, 9, false, true, "", "com.game.nine", 1, "", 0, null, 3);
        // The size shown, 3M, comes from the record, since the size argument is empty.
        assertLook("下载 3M", 0);
    }

    @Test
    public void notInstalledWithoutTypeOrUrlShowsSubscribe() {
        // With no url, true in the third argument gives the subscribed look; false in both the
        // third and fourth arguments hides the button instead.
        DownloadButtonUpdater.updateFromServer(button, 2, true, true, "", "com.game.two", 1, "", 1, null, 1);
        assertLook("已预约", DownloadStatusUtil.TAG_SUBSCRIBED);
        DownloadButtonUpdater.updateFromServer(button, 2, false, false, "", "com.game.two", 1, "", 1, null, 1);
        assertEquals(android.view.View.INVISIBLE, button.getVisibility());
    }

    @Test
    public void progressShowsPercentInEachStyle() {
        // 85 of 200 is 42.5 percent; the server path shows it as 42%, dropping the fraction, while
        // updateProgressState is given 42.5 directly and keeps one decimal.
        DownloadNotifyData data = new DownloadNotifyData();
        data.status = DownloadNotifyData.STATUS_DOWNLOADING;
        data.soFar = 85;
        data.total = 200;
        DownloadButtonUpdater.updateFromServer(button, 3, false, true, "http://x/three.apk", "com.game.three",
                1, "", 1, data, 1);
        assertLook("42%", 2);
        DownloadButtonUpdater.updateProgressState(button, 42.5f, 2);
        assertLook("42.5%", 2);
        DownloadButtonUpdater.updateProgressState(button, 42.5f, 3);
        assertLook("下载中(42.5%)", 2);
        // Pausing changes the tag as well as the text, while both progress styles share one tag.
        DownloadButtonUpdater.updatePauseState(button, 42.5f, 3);
        assertLook("已暂停(42.5%)", 4);
    }

    @Test
    public void downloaderStatesPickTheirLook() {
        DownloadNotifyData data = new DownloadNotifyData();
        data.status = DownloadNotifyData.STATUS_ERROR;
        // errorType is the only field that differs between these two calls, and it alone switches
        // between 重新下载 and 下载失败 under the same tag.
        data.errorType = 33;
        DownloadButtonUpdater.updateFromServer(button, 4, false, true, "http://x/four.apk", "com.game.four",
                1, "", 1, data, 3);
        assertLook("重新下载", 6);

        data.errorType = 1;
        DownloadButtonUpdater.updateFromServer(button, 4, false, true, "http://x/four.apk", "com.game.four",
                1, "", 1, data, 3);
        assertLook("下载失败", 6);

        // A completed status whose file path does not exist ends in the failed look rather than an
        // install look.
        data.status = DownloadNotifyData.STATUS_COMPLETED;
        data.filePath = "/no/such/file.apk";
        DownloadButtonUpdater.updateFromServer(button, 4, false, true, "http://x/four.apk", "com.game.four",
                1, "", 1, data, 2);
        assertLook("下载失败", 6);
    }

    @Test
    public void downloaderQueryShowsInstallWhenTheFileIsThere() throws Exception {
        // Creates an empty 77.apk in the public Downloads folder; id 77 is expected to find it,
        // while id 78 has no file and falls back to 下载.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        new FileOutputStream(new File(dir, "77.apk")).close();

        DownloadButtonUpdater.updateFromDownloader(button, 77, "com.game.seven", 1, "", 2);
        // The looper is idled so any update posted by the downloader query runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertLook("安装", 5);

        DownloadButtonUpdater.updateFromDownloader(button, 78, "com.game.seven", 1, "", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertLook("下载", 0);
    }
}
