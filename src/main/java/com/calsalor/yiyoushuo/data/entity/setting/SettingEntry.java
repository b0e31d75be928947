/*
 * Holds the installed version name that SettingLocalStore reads from the package manager.
 */
package com.calsalor.yiyoushuo.data.entity.setting;

public class SettingEntry {

    private String version;

    public SettingEntry(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
