package com.vellelia.yeslibrary.compat;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * a LinearLayoutManager whose scrolling can be switched off, so a list nested in a scrolling form can leave
 * the scrolling to the form.
 */
public class LinearLayoutManagerCompat extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public LinearLayoutManagerCompat(Context context) {
        super(context);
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
