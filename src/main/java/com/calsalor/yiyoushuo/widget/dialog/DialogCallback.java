/*
 * Receives the three button events of CommonDialog: confirm, cancel and back.
 */
package com.calsalor.yiyoushuo.widget.dialog;

public interface DialogCallback {

    void onConfirm();

    void onCancel();

    void onBackClick();

}
