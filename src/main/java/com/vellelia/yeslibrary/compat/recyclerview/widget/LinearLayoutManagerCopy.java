package com.vellelia.yeslibrary.compat.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager that the gallery builds on. It lays out like LinearLayoutManager and
 * adds a switch that turns scrolling off.
 */
public class LinearLayoutManagerCopy extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public LinearLayoutManagerCopy(Context context) {
        super(context);
    }

    public LinearLayoutManagerCopy(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerCopy(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
