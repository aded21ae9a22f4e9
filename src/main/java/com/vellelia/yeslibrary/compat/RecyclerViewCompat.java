/*
 * A RecyclerView whose measured width and height can be capped by optional pixel limits, applied
 * in onMeasure.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewCompat extends RecyclerView {

    @Nullable
    private Integer maxHeight = null;

    @Nullable
    private Integer maxWidth = null;

    public RecyclerViewCompat(Context context) {
        super(context);
    }

    public RecyclerViewCompat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewCompat(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect on the next measure pass; null removes the cap.
     */
    public void setMaxHeight(@Nullable Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(@Nullable Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's spec is replaced, not combined: with maxHeight 300 and a parent spec of
        // EXACTLY 500, the view is measured at most 300 tall, and a limit larger than the parent's
        // space is still offered in full.
        if (null != this.maxHeight) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST);
        }
        if (null != this.maxWidth) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
