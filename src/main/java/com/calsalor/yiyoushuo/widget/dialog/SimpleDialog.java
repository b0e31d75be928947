/*
 * Wraps a MaterialDialog.Builder to create simple dialogs with a title, content, an optional
 * progress indicator and cancelability. Each setter forwards to the library builder and returns
 * this. build hands that library builder to the public constructor. This suits progress or message
 * popups that need no buttons.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class SimpleDialog extends MaterialDialog {


    public SimpleDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private MaterialDialog.Builder builder;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public SimpleDialog.Builder setTitle(String title) {
            builder.title(title);
            return this;
        }

        public SimpleDialog.Builder setContent(String content) {
            builder.content(content);
            return this;
        }

        /**
         * Forwards the indeterminate flag and the progress value to the library's progress option
         * unchanged.
         */
        public SimpleDialog.Builder setProgress(boolean indeterminate, int progress) {
            builder.progress(indeterminate, progress);
            return this;
        }

        public SimpleDialog.Builder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }


        public SimpleDialog build() {
            return new SimpleDialog(builder);
        }
    }

}
