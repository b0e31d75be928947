/*
 * Shows long or short toasts and keeps the last one shown in a static field, so cancel can take it
 * back later.
 */
package com.calsalor.yiyoushuo.util;

import android.content.Context;
import android.widget.Toast;

import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;

public class ToastUtil {

    /**
     * Holds only the latest toast; a toast shown earlier and still on screen can no longer be
     * reached by cancel.
     */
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
            // Cleared so that a second cancel does nothing.
            current = null;
        }
    }

    private static void show(Toast toast) {
        current = toast;
        toast.show();
    }

    public static void showTaskToast(Context context, DoTaskData task) {
        // Shows a long toast that names the task and the coins it earned.
        show(context, "完成任务「" + task.getName() + "」，获得" + task.getCoin() + "说币");
    }
}
