package com.calsalor.yiyoushuo.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast current;

    public static void show(Context context, String message) {
        show(Toast.makeText(context, message, Toast.LENGTH_LONG));
    }

    public static void showShort(Context context, String message) {
        show(Toast.makeText(context, message, Toast.LENGTH_SHORT));
    }

    /**
     * Takes back the toast shown last, if it is still up.
     */
    public static void cancel(Context context) {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void show(Toast toast) {
        current = toast;
        toast.show();
    }
}
