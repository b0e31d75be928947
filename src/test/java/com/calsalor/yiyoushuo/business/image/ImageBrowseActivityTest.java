/*
 * Exercises the image browser screen opened through ImagePreviewUtil.preview with URLs on the stub
 * server: its page counter, saving the shown image to the media store, the denied storage
 * permission dialog and the toast for a failed load. open lets preview start the screen from a
 * plain host activity, then builds ImageBrowseActivity from the captured intent, so the extras are
 * exactly those preview writes. MediaProvider is registered under the media authority: it records
 * the inserted row in a static field, hands back a temp file to write and answers queries with one
 * fixed path, which the save toast is expected to echo.
 */
package com.calsalor.yiyoushuo.business.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calsalor.yiyoushuo.StubServerRule;
import com.calsalor.yiyoushuo.app.utils.ImagePreviewUtil;
import com.newlang.ybiybi.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.calsalor.yiyoushuo.Waits.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private ImageBrowseActivity open(int index, String... names) {
        List<String> urls = new ArrayList<>();
        for (String name : names) {
            // Names are appended to the server's base URL under images/, so a name like
            // missing.png is expected to fail to load.
            urls.add(server.baseUrl() + "images/" + name);
        }
        Activity host = Robolectric.setupActivity(Activity.class);
        ImagePreviewUtil.preview(host, urls, index);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();
    }

    private static String counter(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void counterFollowsTheShownPage() {
        // Index 2 of five shows as 3/5, so the counter is one-based.
        ImageBrowseActivity activity = open(2, "pic1.png", "pic2.png", "pic3.png", "pic4.png", "pic5.png");
        assertEquals("3/5", counter(activity));

        RecyclerView pages = (RecyclerView) activity.findViewById(R.id.vp_image_browse);
        pages.smoothScrollToPosition(4);
        // idleFor advances the clock three seconds so the smooth scroll runs to its end and the
        // counter updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("5/5", counter(activity));
    }

    @Test
    public void savingWithPermissionWritesTheImageToMediaStore() throws Exception {
        // Granting up front lets the save go ahead without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // MediaStore URIs use the media authority, so the save's insert, query and openFile calls
        // reach MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ImageBrowseActivity activity = open(2, "pic1.png", "pic2.png", "pic3.png");

        activity.findViewById(R.id.tv_download).performClick();
        // waitFor returns without failing on timeout, so the assertions below report a save that
        // never toasts.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The path in the toast is the one MediaProvider.query returns, so the save reads the
        // stored path back after inserting.
        assertEquals("图片保存成功 /sdcard/Pictures/saved.jpg", ShadowToast.getTextOfLatestToast());
        assertEquals("image/jpeg", MediaProvider.inserted.getAsString("mime_type"));
    }

    @Test
    public void deniedPermissionShowsTheDeniedDialog() {
        ImageBrowseActivity activity = open(2, "pic1.png", "pic2.png", "pic3.png");
        activity.findViewById(R.id.tv_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a grant the click asks for permission; the test answers with a denial for the
        // same permissions the activity asked for.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(4098, asked, new int[]{PackageManager.PERMISSION_DENIED});

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.capture_permission_storage_deny), dialog.getContentView().getText().toString());
    }

    @Test
    public void failedLoadToasts() throws Exception {
        // Opening at index 0 shows missing.png first, so its load failure is expected to toast.
        open(0, "missing.png", "pic2.png");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A media provider that records the image row and names a fixed file for it.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read the values after the framework creates the provider; it
         * keeps the last insert across tests.
         */
        static ContentValues inserted;

        @Override public boolean onCreate() { return true; }
        /**
         * Copies the values so later changes by the caller don't alter the record, and returns a
         * row URI ending in 1.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = new ContentValues(values);
            return Uri.withAppendedPath(uri, "1");
        }
        /**
         * Every query gets one row with the fixed _data path, whatever the selection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{"/sdcard/Pictures/saved.jpg"});
            return cursor;
        }
        /**
         * Each open makes a new empty temp file, so the written bytes are not checked.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                return ParcelFileDescriptor.open(File.createTempFile("saved", ".jpg"), ParcelFileDescriptor.MODE_READ_WRITE);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        /**
         * update reports one row changed and delete none, without touching any data.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
    }
}
