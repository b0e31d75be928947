package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull to refresh around a content view, which it swaps for a loading or an error view on
 * demand; a tap on the error view asks for a reload.
 */
public class StateRefreshLayout extends SwipeRefreshLayout {

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private final View content;
    private final View loadingView;
    private final TextView errorView;

    public StateRefreshLayout(Context context, View content) {
        super(context);
        this.content = content;
        loadingView = new ProgressBar(context);
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        // The three views share one frame because SwipeRefreshLayout takes a single child.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(frame);
        // Starts on the content, so loading and error stay hidden until asked for.
        showContent();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        show(content);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View shown) {
        // Exactly one of the three is visible at a time; the other two are GONE, not INVISIBLE.
        for (View view : new View[]{content, loadingView, errorView}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void setReloadClickListener(OnReloadClickListener listener) {
        // Each call replaces the listener set before.
        errorView.setOnClickListener(v -> listener.onReloadClick());
    }

    /**
     * A pull refreshes only when the content is scrolled to its top.
     */
    @Override
    public boolean canChildScrollUp() {
        // -1 asks about scrolling up. The content is checked even while loading or error is
        // showing.
        return content.canScrollVertically(-1);
    }
}
