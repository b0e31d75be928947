/*
 * Loads the intent's url in a WebView that becomes the whole content, setting the title first when
 * one was given. startForResult builds the same intent as start, adds an extra string and asks for
 * a result under the request code.
 */
package com.calsalor.yiyoushuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows a url in a WebView, under the given title when there is one.
 */
public class WebViewActivity extends BaseTitleBarActivity {

    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_EXTRA = "arg_extra";

    public static void start(Context context, String url, String title) {
        context.startActivity(intent(context, url, title));
    }

    public static void startForResult(Activity activity, int requestCode, String url, String title, String extra) {
        activity.startActivityForResult(intent(activity, url, title).putExtra(ARG_EXTRA, extra), requestCode);
    }

    /**
     * Shared by both start methods so the url and title keys stay the same.
     */
    private static Intent intent(Context context, String url, String title) {
        return new Intent(context, WebViewActivity.class).putExtra(ARG_URL, url).putExtra(ARG_TITLE, title);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String title = getIntent().getStringExtra(ARG_TITLE);
        // An empty or missing title leaves the activity's own title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        WebView webView = new WebView(this);
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));
        return webView;
    }
}
