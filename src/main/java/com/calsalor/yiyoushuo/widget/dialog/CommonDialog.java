/*
 * Dialog configured by chained setters whose values are stored in fields and applied only in
 * onCreate. The setters must therefore run before the first show; later changes do not reach the
 * views. Confirm, cancel and the optional back button each notify the DialogCallback, when one is
 * set, before dismissing.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yiyoushuo.util.StringUtil;
import com.newlang.ybiybi.R;

public class CommonDialog extends Dialog {

    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    /**
     * Used only when plain content is empty; setting both shows the plain content.
     */
    private CharSequence richContent;

    /**
     * Applied both to back-key cancelling and to outside-touch cancelling.
     */
    private boolean cancelable = true;
    private boolean dismissOnCancel = true;
    private boolean cancelMode;
    private boolean showBack;

    private DialogCallback callback;

    public CommonDialog(Context context) {
        super(context);

    }


    public CommonDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public CommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setShowBack(boolean show) {
        this.showBack = show;
        return this;
    }

    public CommonDialog setRichContent(CharSequence content) {
        this.richContent = content;
        return this;
    }

    public CommonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonDialog setDismissible(boolean dismissible) {
        this.cancelable = dismissible;
        return this;
    }


    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cancelMode starts false, so the confirm layout is used unless it is set.
        setContentView(cancelMode ? R.layout.box_common_cancel_dialog : R.layout.box_common_confirm_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) findViewById(R.id.tv_title)).setText(title);

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (StringUtil.isNotEmpty(content)) {
            tvContent.setText(content);
        }
        // The content text view gets LinkMovementMethod only in the rich case, so that
        // ClickableSpans in richContent respond to taps. A transparent highlight stops the tapped
        // link from being tinted.
        if (StringUtil.isEmpty(content) && richContent != null) {
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(richContent);
        }
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // A null label leaves the button text empty.
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(this::onConfirmClick);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(this::onCancelClick);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        // The layout must contain iv_back when showBack is set, because the view is used without a
        // null check.
        if (showBack) {
            View backView = findViewById(R.id.iv_back);
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this::onBackClick);
        }
    }

    /**
     * The callback runs while the dialog is still showing, and the dialog is then dismissed
     * whether or not a callback exists.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        if (dismissOnCancel) {
            dismiss();
        }
    }

    private void onBackClick(View view) {
        if (callback != null) {
            callback.onBackClick();
        }
        dismiss();
    }

}
