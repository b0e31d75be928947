package com.calsalor.yiyoushuo.component.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

/**
 * Drives the JZ video players of a list: a row scrolled away stops its video, and pause and
 * resume act on the playing one while the list has rows.
 */
public abstract class VideoPlayer {

    /**
     * The caller's context; nothing here needs it.
     */
    public VideoPlayer(Context context) {
    }

    /**
     * Subclasses report whether the list has rows. pause and resume do nothing while it is empty.
     */
    protected abstract boolean isListEmpty();

    /**
     * Call this once per RecyclerView, because each call adds another listener.
     */
    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // JZ stops the video when its row is detached.
                JZVideoPlayer.onChildViewDetachedFromWindow(view);
            }
        });
    }

    public void pause() {
        if (!isListEmpty()) {
            // JZ's play state is static, so this pauses the playing video wherever it is.
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    public void resume() {
        if (!isListEmpty()) {
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    public void release() {
        // This releases every JZ video in the app, whether or not the list is empty.
        JZVideoPlayer.releaseAllVideos();
    }
}
