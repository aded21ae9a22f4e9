package com.vellelia.yeslibrary.compat;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * a StaggeredGridLayoutManager whose scrolling can be switched off, so a list nested in a scrolling form can leave
 * the scrolling to the form.
 */
public class StaggeredGridLayoutManagerCompat extends StaggeredGridLayoutManager {

    private boolean scrollEnabled = true;

    public StaggeredGridLayoutManagerCompat(int spanCount, int orientation) {
        super(spanCount, orientation);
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
