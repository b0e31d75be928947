/*
 * Paints each download-button state for style 1, the one DownloadButtonUpdater picks when styleId
 * is 1. Each static method overwrites the ProgressTextView's text, its white text colour and its
 * progress value. Most states then set one background drawable; progress and pause instead hand a
 * pair of drawables to setProgressBackground. Nothing is stored here, so calls can come in any
 * order and the last call decides what is shown.
 */
package com.calsalor.yiyoushuo.business.download.progressbutton;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.newlang.ybiybi.R;

public class ButtonStyleBackground {
    /**
     * Both branches set the same background, so returnOrder only picks the subscribed or
     * to-subscribe label. Progress is zeroed first so that a value left from an earlier download
     * state does not carry over.
     */
    public static void showSubscribe(ProgressTextView view, boolean returnOrder) {
        view.setProgress(0);
        view.setTextColor(Color.WHITE);
        if (returnOrder) {
            view.setBackgroundResource(R.drawable.bg_download_state);
            view.setText(ResourceUtil.getString(R.string.label_subscribed_dlt));
        } else {
            view.setBackgroundResource(R.drawable.bg_download_state);
            view.setText(ResourceUtil.getString(R.string.label_to_subscribe_dlt));
        }
    }

    public static void showLaunch(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_launch_dlt));
        view.setTextColor(Color.WHITE);
    }

    public static void showUpdate(ProgressTextView view, String format) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText("更新");
        view.setTextColor(Color.WHITE);
    }

    public static void showDownload(ProgressTextView view, String format) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_download_dlt));
        view.setTextColor(Color.WHITE);
    }

    /**
     * Loads both drawables from the view's context on every call and passes bg_download_unstate
     * first and bg_download_state second, with the progress value set just before. The label is
     * the caller's string plus a percent sign, so "45" becomes "45%".
     */
    public static void showProgress(ProgressTextView view, int progress, String percent) {
        Drawable state = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_state);
        Drawable unState = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_unstate);
        view.setProgress(progress);
        view.setProgressBackground(unState, state);
        view.setText(percent + "%");
        view.setTextColor(Color.WHITE);
    }

    public static void showInstall(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_install_dlt));
        view.setTextColor(Color.WHITE);
    }

    /**
     * Uses the same drawable pair and keeps the given progress instead of zeroing it, but the
     * label is the fixed pause string.
     */
    public static void showPause(ProgressTextView view, int progress, String percent) {
        Drawable state = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_state);
        Drawable unState = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_unstate);
        view.setProgress(progress);
        view.setProgressBackground(unState, state);
        view.setText(ResourceUtil.getString(R.string.label_pause_dlt));
        view.setTextColor(Color.WHITE);
    }


    public static void showFailed(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_failed_dlt));
        view.setTextColor(Color.WHITE);
    }


    /**
     * Draws the same background and label as showFailed. DownloadButtonUpdater sends error type 33
     * to showFailed and every other error here.
     */
    public static void showError(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_failed_dlt));
        view.setTextColor(Color.WHITE);
    }


    /**
     * Shows any caller text with progress zeroed. updateTextState calls it and does not change the
     * state tag.
     */
    public static void showText(ProgressTextView view, String s) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(s);
        view.setTextColor(Color.WHITE);
    }
}
