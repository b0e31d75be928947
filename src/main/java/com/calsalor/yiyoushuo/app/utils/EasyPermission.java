/*
 * A request is built with with, requestCode, permissions and rationale, then run with request. The
 * activity must implement PermissionCallback, because results are delivered by casting it.
 * Permissions already granted are reported through onPermissionGranted at once. Otherwise the
 * system dialog appears, preceded by a rationale dialog when the system asks for one and a
 * rationale was set. The activity's onRequestPermissionsResult has to forward to the static method
 * here, which sorts the answers and reports them.
 */
package com.calsalor.yiyoushuo.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.calsalor.yiyoushuo.widget.dialog.ActionDialog;
import com.newlang.ybiybi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions for an activity that is a PermissionCallback, and tells it the
 * outcome.
 */
public class EasyPermission {

    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    private final Activity activity;
    /**
     * 0 unless requestCode is called; the same code comes back in every callback.
     */
    private int requestCode;
    /**
     * Must be set before request, which loops over it.
     */
    private String[] permissions;
    private String rationale;

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * Granted permissions are reported at once; otherwise the system asks, after the rationale
     * when the system says one is due.
     */
    public void request() {
        // granted is ANDed per permission, so one missing grant makes it false. showRationale is
        // ORed, so one permission needing a rationale is enough. For camera granted and storage
        // not, granted ends false.
        boolean granted = true;
        boolean showRationale = false;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // An empty permission array also lands here, since the loop never runs.
        if (granted) {
            ((PermissionCallback) activity).onPermissionGranted(requestCode, Arrays.asList(permissions));
        } else if (showRationale && rationale != null) {
            // The system request follows only the positive button; cancel leaves the permissions
            // unasked and fires no callback.
            new ActionDialog.Builder(activity).setContent(rationale)
                    .setPositiveTextRes(R.string.agree).setNegativeTextRes(R.string.cancel)
                    .setPositiveListener(dialog -> ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .build().show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission is paired with the result at its own index.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        PermissionCallback callback = (PermissionCallback) activity;
        // Any denial reports only the denied list. Camera granted with storage denied gives
        // onPermissionDenied with just storage.
        if (denied.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        } else {
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * The positive button opens the app's system settings, where denied permissions can be
     * granted.
     */
    public static void showDeniedDialog(final Activity activity, String message, int positiveTextRes,
            int negativeTextRes, ActionDialog.ButtonListener negativeListener, List<String> perms) {
        // The settings intent names this app through a package: uri.
        new ActionDialog.Builder(activity).setContent(message)
                .setPositiveTextRes(positiveTextRes).setNegativeTextRes(negativeTextRes)
                .setPositiveListener(dialog -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeListener(negativeListener)
                .build().show();
    }
}
