/*
 * Stand-in for the GravitySnapHelper library, whose served versions are androidx-only: the support
 * library's LinearSnapHelper, telling its listener the position of the item it snapped to once a
 * scroll has settled. Gravity and snapLastItem are kept for the callers; full-width pages snap
 * alike at start and centre.
 */
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final SnapListener listener;
    private int lastPosition = RecyclerView.NO_POSITION;

    /**
     * The library aligns snaps to the gravity edge; here gravity and snapLastItem are ignored.
     */
    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View snapView = findSnapView(rv.getLayoutManager());
                int position = snapView == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(snapView);
                if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                    lastPosition = position;
                    listener.onSnap(position);
                }
            }
        });
    }
}
