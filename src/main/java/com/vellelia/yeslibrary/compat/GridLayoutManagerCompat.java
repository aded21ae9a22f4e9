package com.vellelia.yeslibrary.compat;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * a GridLayoutManager whose scrolling can be switched off, so a list nested in a scrolling form can leave
 * the scrolling to the form.
 */
public class GridLayoutManagerCompat extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public GridLayoutManagerCompat(Context context, int spanCount) {
        super(context, spanCount);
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
