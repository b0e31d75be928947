/*
 * Wraps a MaterialDialog.Builder behind a builder whose setters forward to it and return this for
 * chaining. build passes the configured library builder to the package-private constructor, so
 * callers obtain dialogs only through Builder. Button callbacks are adapted to ButtonListener,
 * which receives only the dialog.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.newlang.ybiybi.R;

public class ActionDialog extends MaterialDialog {

    /**
     * Package-private, so outside the package instances come only from Builder.build.
     */
    ActionDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private MaterialDialog.Builder builder;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.title(title);
            return this;
        }

        public Builder setTitleRes(int resId) {
            builder.title(resId);
            return this;
        }

        public Builder setContent(String content) {
            builder.content(content);
            return this;
        }

        public Builder setContentRes(int resId) {
            builder.content(resId);
            return this;
        }

        public Builder setPositiveText(String text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setPositiveTextRes(int textRes) {
            builder.positiveText(textRes);
            return this;
        }

        /**
         * Also turns the negative button grey. Calling setButtonColorRes afterwards overrides that
         * grey, while calling it before lets setNegativeText reset the colour to grey.
         * setNegativeTextRes leaves the colour alone.
         */
        public Builder setNegativeText(String text) {
            builder.negativeText(text);
            builder.negativeColorRes(R.color.material_grey_600);
            return this;
        }

        public Builder setNegativeTextRes(int textRes) {
            builder.negativeText(textRes);
            return this;
        }

        /**
         * Despite its name, this forwards only to negativeColorRes, so only the negative button's
         * colour changes.
         */
        public Builder setButtonColorRes(int colorRes) {
            builder.negativeColorRes(colorRes);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            builder.dismissListener(listener);
            return this;
        }

        /**
         * Adapts the library callback to ButtonListener and drops the DialogAction argument.
         */
        public Builder setPositiveListener(ButtonListener listener) {
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    listener.onClick(dialog);
                }
            });
            return this;
        }

        /**
         * A null listener is allowed; the wrapper then skips the call.
         */
        public Builder setNegativeListener(ButtonListener listener) {
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (listener != null) {
                        listener.onClick(dialog);
                    }
                }
            });
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        /**
         * Each call creates a new dialog from the same library builder, so later setter calls
         * affect dialogs built afterwards.
         */
        public ActionDialog build() {
            return new ActionDialog(builder);
        }


    }


    public interface ButtonListener {
        void onClick(Dialog dialog);
    }

}
