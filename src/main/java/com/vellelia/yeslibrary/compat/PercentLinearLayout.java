/*
 * Before LinearLayoutCompat measures, onMeasure writes each percentage child's width or height in
 * pixels into its LayoutParams, so the normal measurement sees fixed sizes. The
 * generateLayoutParams overrides and checkLayoutParams give every child this class's LayoutParams.
 * Those params hold the PercentLayoutInfo that onMeasure reads. Percentages are set in code
 * through getPercentLayoutInfo; the XML constructor passes its attributes only to
 * LinearLayoutCompat.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A LinearLayoutCompat whose children may take a share of its width or height: a child whose
 * LayoutParams carry a widthPercent/heightPercent above 0 is sized to that fraction of this
 * layout's size before it is measured. A percentage has no effect along an axis that is
 * unbounded (for example the height inside a vertical scroll view).
 */
public class PercentLinearLayout extends LinearLayoutCompat {

    public PercentLinearLayout(@NonNull Context context) {
        super(context);
    }

    public PercentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Padding is subtracted so that a percentage applies to the inner area. Example: an
        // EXACTLY width of 400px with 20px padding on each side gives 360, and a widthPercent of
        // 0.5 sets the child's width to 180.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The params are changed in place, so the pixel size stays in the child's params. The
            // next pass overwrites it, but a child whose percentage is later set to 0 or less
            // keeps the last pixel size.
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Children with another params type are skipped. checkLayoutParams makes ViewGroup
            // convert params when a child is added, so such children are not normally present.
            if (lp instanceof LayoutParams) {
                PercentLayoutInfo info = ((LayoutParams) lp).getPercentLayoutInfo();
                if (info.widthPercent > 0 && widthMode != MeasureSpec.UNSPECIFIED) {
                    lp.width = Math.round(width * info.widthPercent);
                }
                if (info.heightPercent > 0 && heightMode != MeasureSpec.UNSPECIFIED) {
                    lp.height = Math.round(height * info.heightPercent);
                }
            }
        }
        // The params are rewritten before measuring, so LinearLayoutCompat uses the pixel sizes in
        // this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // The default params are converted, so a child added without params still carries a
        // PercentLayoutInfo.
        LinearLayoutCompat.LayoutParams p = super.generateDefaultLayoutParams();
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // The checks run from the most specific type to the least, because
        // LinearLayoutCompat.LayoutParams is itself a MarginLayoutParams. This keeps weight,
        // gravity and margins whenever the source has them.
        if (lp instanceof LayoutParams) {
            return (LayoutParams) lp;
        } else if (lp instanceof LinearLayoutCompat.LayoutParams) {
            return new LayoutParams((LinearLayoutCompat.LayoutParams) lp);
        } else if (lp instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    /**
     * Fractions (0..1) of the parent's inner size; 0 or less means "not set".
     */
    public static class PercentLayoutInfo {
        /**
         * -1 leaves that axis to the child's own width or height.
         */
        public float widthPercent = -1f;
        public float heightPercent = -1f;
    }

    public static class LayoutParams extends LinearLayoutCompat.LayoutParams {

        /**
         * Each params instance has one info object. getPercentLayoutInfo returns that object
         * itself, so callers edit it in place.
         */
        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayoutCompat.LayoutParams source) {
            super(source);
            // Weight and gravity are copied from the source, so a converted child keeps its share
            // of extra space and its alignment.
            this.weight = source.weight;
            this.gravity = source.gravity;
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }
    }
}
