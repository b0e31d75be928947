package com.calsalor.yiyoushuo.app.manager;

import com.calsalor.yiyoushuo.component.storage.SharedPrefsUtils;

/**
 * Features switched by stored settings.
 */
public class FeatureConfig {

    /**
     * 1 (unset) shows the rank tab beside discover in the game repo; 0 only discover.
     */
    public static int getRepoTabMode() {
        // A stored value other than 0 or 1 is returned as it is.
        return SharedPrefsUtils.getInt("repo_tab_mode", 1);
    }
}
