package com.vellelia.yeslibrary.compat;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * a LinearLayoutManager whose scrolling can be switched off, so a list nested in a scrolling form can leave
 * the scrolling to the form.
 */
public class LinearLayoutManagerCompat extends LinearLayoutManager {

    private boolean scrollEnabled = true;
    /** Duration in ms of smoothScrollToPosition; 0 or less keeps the platform's speed. */
    private int smoothScrollDuration;

    public LinearLayoutManagerCompat(Context context) {
        super(context);
    }

    public void setSmoothScrollDuration(int smoothScrollDuration) {
        this.smoothScrollDuration = smoothScrollDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScrollDuration <= 0) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Any distance up to the list's own size takes the set duration.
                int size = Math.max(1, getOrientation() == HORIZONTAL ? getWidth() : getHeight());
                return Math.max(1, (int) ((long) smoothScrollDuration * Math.min(Math.abs(dx), size) / size));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
