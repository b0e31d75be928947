/*
 * Paints download-button states for style 2 by changing text colour and a leading icon rather than
 * a background. Each method sets progress, label and a resource colour, then shows an icon through
 * ProgressIconHelper or hides it. Subscribed, failed and error use the grey colour, and every
 * other state uses orange. Subscribed, progress, pause, install and plain-text states hide the
 * icon; the rest show a state-specific icon.
 */
package com.calsalor.yiyoushuo.business.download.progressbutton;

import com.calsalor.yiyoushuo.util.ResourceUtil;
import com.calsalor.yiyoushuo.widget.ProgressIconHelper;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.newlang.ybiybi.R;

public class ButtonStyleColor {
    /**
     * When subscribed, the text is grey and has no icon. When not subscribed, the text is orange
     * and shows the reverse icon.
     */
    public static void showSubscribe(ProgressTextView view, boolean returnOrder) {
        view.setProgress(0);
        if (returnOrder) {
            view.setText(ResourceUtil.getString(R.string.label_subscribed_dlt));
            view.setTextColor(ResourceUtil.getColor(R.color.new_text_grey));
            ProgressIconHelper.hideIcon(view);
        } else {
            view.setText(ResourceUtil.getString(R.string.label_to_subscribe_dlt));
            view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
            ProgressIconHelper.showIcon(view, R.drawable.ic_status_reverse);
        }
    }

    public static void showLaunch(ProgressTextView view) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_launch_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.showIcon(view, R.drawable.ic_open_apk);
    }

    public static void showUpdate(ProgressTextView view, String format) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_update_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.showIcon(view, R.drawable.ic_status_update);
    }

    public static void showDownload(ProgressTextView view, String format) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_download_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.showIcon(view, R.drawable.ic_status_download);
    }

    /**
     * Unlike styles 1 and 3, this leaves the background alone and only sets the progress value.
     * The label is the percent string plus "%", for example "45" gives "45%".
     */
    public static void showProgress(ProgressTextView view, int progress, String percent) {
        view.setProgress(progress);
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        view.setText(percent + "%");
        ProgressIconHelper.hideIcon(view);
    }

    public static void showInstall(ProgressTextView view) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_to_install_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.hideIcon(view);
    }

    /**
     * Keeps the given progress value rather than zeroing it as the idle states do, and swaps the
     * label for the pause string.
     */
    public static void showPause(ProgressTextView view, int progress, String percent) {
        view.setProgress(progress);
        view.setText(ResourceUtil.getString(R.string.label_pause_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.hideIcon(view);
    }


    /**
     * Failed and error look the same in this style: grey text with the retry icon.
     */
    public static void showFailed(ProgressTextView view) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_failed_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.new_text_grey));
        ProgressIconHelper.showIcon(view, R.drawable.ic_status_retry);
    }


    public static void showError(ProgressTextView view) {
        view.setProgress(0);
        view.setText(ResourceUtil.getString(R.string.label_failed_dlt));
        view.setTextColor(ResourceUtil.getColor(R.color.new_text_grey));
        ProgressIconHelper.showIcon(view, R.drawable.ic_status_retry);
    }


    /**
     * Shows caller text in orange with the icon hidden and progress zeroed.
     */
    public static void showText(ProgressTextView view, String s) {
        view.setProgress(0);
        view.setText(s);
        view.setTextColor(ResourceUtil.getColor(R.color.text_orange_primary));
        ProgressIconHelper.hideIcon(view);
    }
}
