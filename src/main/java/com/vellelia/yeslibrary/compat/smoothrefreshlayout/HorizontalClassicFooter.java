/*
 * Gives the classic refresh view a footer form for a sideways-pulling layout: the constructor
 * reshapes the inherited title text into a narrow full-height column, getType marks the view as a
 * footer, and four methods give the text for the pull, release, loading and finished states.
 */
package com.vellelia.yeslibrary.compat.smoothrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.dkzwm.widget.srl.extra.AbsClassicRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * The text footer of a horizontal refresh layout, shown at the right edge: a narrow column
 * whose text runs one character per line.
 */
public class HorizontalClassicFooter<T extends IIndicator> extends AbsClassicRefreshView<T> {

    public HorizontalClassicFooter(Context context) {
        this(context, null);
    }

    public HorizontalClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 56 dp converted to pixels and truncated to int; at density 3.0 this gives 168 px.
        int width = (int) (56 * context.getResources().getDisplayMetrics().density);
        titleTextView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // A width of one em is what forces the text into a single-character column.
        titleTextView.setEms(1);
    }

    @Override
    public int getType() {
        return TYPE_FOOTER;
    }

    @Override
    protected String pullText() {
        return "Pull to load more";
    }

    @Override
    protected String releaseText() {
        return "Release to load more";
    }

    @Override
    protected String runningText() {
        return "Loading...";
    }

    @Override
    protected String completeText() {
        return "Load complete";
    }
}
