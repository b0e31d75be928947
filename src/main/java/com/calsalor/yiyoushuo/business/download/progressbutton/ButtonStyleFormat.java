/*
 * Paints download-button states for style 3, which keeps the style-1 pattern of a background
 * drawable and white text but lets labels carry more detail. Download and update labels can embed
 * a caller tip through format strings. Progress and pause labels are format strings filled with
 * the percent. For the failed state, DownloadButtonUpdater calls showAgain in this style, while
 * errors still go to showError.
 */
package com.calsalor.yiyoushuo.business.download.progressbutton;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.newlang.ybiybi.R;

public class ButtonStyleFormat {

    /**
     * Same as style 1: both branches use one background, and returnOrder only chooses between the
     * subscribed and to-subscribe labels.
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

    /**
     * An empty tip falls back to the plain update label; otherwise the tip fills
     * label_format_to_update_dlt.
     */
    public static void showUpdate(ProgressTextView view, String tip) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        if (StringUtil.isEmpty(tip)) {
            view.setText(ResourceUtil.getString(R.string.label_to_update_dlt));
        } else {
            view.setText(String.format(ResourceUtil.getString(R.string.label_format_to_update_dlt), tip));
        }
        view.setTextColor(Color.WHITE);
    }

    /**
     * Works like showUpdate. DownloadButtonUpdater passes the size remark as the tip, so an empty
     * size gives the plain download label and a non-empty one is formatted into
     * label_format_to_download_dlt.
     */
    public static void showDownload(ProgressTextView view, String tip) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        if (StringUtil.isEmpty(tip)) {
            view.setText(ResourceUtil.getString(R.string.label_to_download_dlt));
        } else {
            view.setText(String.format(ResourceUtil.getString(R.string.label_format_to_download_dlt), tip));
        }
        view.setTextColor(Color.WHITE);
    }

    /**
     * String.format puts the percent string from ProgressMath.formatPercent into
     * label_format_to_downloading, then "%)" is appended after the formatted text. Both drawables
     * are loaded on each call and passed to setProgressBackground with bg_download_unstate first.
     */
    public static void showProgress(ProgressTextView view, int progress, String percent) {
        Drawable state = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_state);
        Drawable unState = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_unstate);
        view.setProgress(progress);
        view.setProgressBackground(unState, state);
        view.setText(String.format(ResourceUtil.getString(R.string.label_format_to_downloading), percent) + "%)");
        view.setTextColor(Color.WHITE);
    }

    public static void showInstall(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_install_dlt));
        view.setTextColor(Color.WHITE);
    }

    /**
     * Works like showProgress but uses label_format_to_pause, so the paused label still carries
     * the percent reached. The given progress is kept rather than zeroed.
     */
    public static void showPause(ProgressTextView view, int progress, String percent) {
        Drawable state = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_state);
        Drawable unState = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_download_unstate);
        view.setProgress(progress);
        view.setProgressBackground(unState, state);
        view.setText(String.format(ResourceUtil.getString(R.string.label_format_to_pause), percent) + "%)");
        view.setTextColor(Color.WHITE);
    }


    /**
     * Used for the failed state in this style; it shows label_again_dlt where showError shows the
     * failed label.
     */
    public static void showAgain(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_again_dlt));
        view.setTextColor(Color.WHITE);
    }


    public static void showError(ProgressTextView view) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_failed_dlt));
        view.setTextColor(Color.WHITE);
    }


    public static void showText(ProgressTextView view, String s) {
        view.setBackgroundResource(R.drawable.bg_download_state);
        view.setProgress(0);
        view.setText(s);
        view.setTextColor(Color.WHITE);
    }
}
