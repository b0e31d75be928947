/*
 * Lets callers implement only confirm and cancel, by turning the back event into a no-op.
 */
package com.calsalor.yiyoushuo.widget.dialog;

public abstract class SimpleDialogCallback implements DialogCallback {

    @Override
    public void onBackClick() {
        //noop
    }

}
