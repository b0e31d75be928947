package com.calsalor.yiyoushuo.data.local.setting;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calsalor.yiyoushuo.data.entity.setting.SettingEntry;

/**
 * The settings this install holds locally: the installed version.
 */
public class SettingLocalStore {

    /**
     * Only the package manager and package name are read, so any context of this app works.
     */
    private Context context;

    public SettingLocalStore(Context context) {
        this.context = context;
    }

    /**
     * Null when the package has no version name.
     */
    public SettingEntry getSettingEntry() {
        try {
            // Flags 0 fetch only the basic package info, and that already holds versionName.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? null : new SettingEntry(version);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
