/*
 * Thin wrappers over TextUtils.isEmpty, where null and zero-length text both count as empty.
 */
package com.calsalor.yiyoushuo.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }
}
