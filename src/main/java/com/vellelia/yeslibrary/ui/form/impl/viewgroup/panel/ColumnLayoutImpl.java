/*
 * Places children on a twelve-column grid. Each child's LayoutParams gives a column x, a column
 * span xSpan and a row y. onMeasure runs measureChildren twice through the overridden
 * measureChild. The first pass, with unspecified height, measures ordinary children and records
 * the tallest height in each row. The total height is settled from those rows. The second pass,
 * with that exact height, measures only children whose height tag is a Ratio percentage. onLayout
 * then positions each child from running sums of the column widths and row heights.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.BorderViewGroup;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public class ColumnLayoutImpl extends BorderViewGroup implements IViewGroupImpl {
    /**
     * Fixes the grid at this many equal columns. x + xSpan must stay within this count for a child
     * to get any width.
     */
    public static final int COLUMN_COUNT = 12;
    private float[] colWidths;
    /**
     * Maps a row index y to the tallest child in that row, margins included. Rows with no entry
     * count as zero height.
     */
    private SparseIntArray rowHeights;

    public ColumnLayoutImpl(Context context) {
        super(context);
        init();
    }

    public ColumnLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColumnLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        colWidths = new float[COLUMN_COUNT];
        rowHeights = new SparseIntArray();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Row heights are rebuilt from scratch on every measure, since children or sizes may have
        // changed.
        rowHeights.clear();
        int width = wSize - getPaddingLeft() - getPaddingRight();
        // Columns share the inner width equally. For example, 1200 px with no padding gives 100 px
        // per column.
        float size = width / (float) ColumnLayoutImpl.COLUMN_COUNT;
        for (int i = 0; i < colWidths.length; i++) {
            colWidths[i] = size;
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY);
        // First pass: the unspecified height mode routes non-ratio children through measureChild
        // and fills rowHeights.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // check height
        int allH = 0;
        if (hMode == MeasureSpec.EXACTLY) {
            allH = hSize;
        } else {
            // The wrapped height is the sum of every recorded row plus vertical padding.
            for (int i = 0; i < rowHeights.size(); i++) {
                int k = rowHeights.keyAt(i);
                allH += rowHeights.get(k, 0);
            }
            allH += getPaddingTop() + getPaddingBottom();
            if (hMode == MeasureSpec.AT_MOST) {
                allH = Math.min(allH, hSize);
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(allH, MeasureSpec.EXACTLY);
        // Second pass: the exact mode routes only ratio children through measureChild. Their
        // percentages are of allH, which includes padding.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int hSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        int hMode = MeasureSpec.getMode(parentHeightMeasureSpec);

        // Children must carry ColumnLayoutImpl.LayoutParams, or this cast throws
        // ClassCastException.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // For example, x = 2 and xSpan = 3 with 100 px columns gives 300, minus the horizontal
        // margins and floored at 0.
        int w = getLength(colWidths, lp.x, lp.xSpan);
        w = w - lp.leftMargin - lp.rightMargin;
        w = Math.max(0, w);
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        boolean isRatioChild = false;
        DefSize hDefSize = null;

        if (child.getTag(R.id.component_height) != null) {
            hDefSize = (DefSize) child.getTag(R.id.component_height);
            // size type Ratio: height given as a percentage of the parent
            isRatioChild = hDefSize.getSizeType() == DefSize.Ratio;
        }

        int childHeightMeasureSpec;

        if (hMode != MeasureSpec.EXACTLY) {
            // 如果为wrap或unspecified，ratio组件不参与一阶段的测量
            if (isRatioChild) {
                return;
            }

            int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // With an unspecified parent, a fixed lp.height becomes EXACTLY and MATCH_PARENT or
            // WRAP_CONTENT become UNSPECIFIED.
            childHeightMeasureSpec = getChildMeasureSpec(freeSpec, 0, lp.height);
        } else {
            // 如果为精确值，非ratio组件在一阶段测过了，不参与
            if (!isRatioChild) {
                return;
            }

            // For example, an 800 px parent and a 25 percent tag give 200, minus 10 + 10 margins
            // gives 180.
            int h = hSize * hDefSize.getSize() / 100;
            h = h - lp.topMargin - lp.bottomMargin;
            h = Math.max(0, h);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // Only a taller child raises the row height, so the row keeps its maximum.
        int h = rowHeights.get(lp.y, 0);
        int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        if (h < ch) {
            rowHeights.put(lp.y, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // For example, with 100 px columns and rows of 40 and 60, a child at x = 2, y = 2,
            // xSpan = 3 spans 200 to 500 horizontally and starts 100 down, offset by padding and
            // margins.
            int cl = getAllLength(colWidths, params.x) + getPaddingLeft() + params.leftMargin;
            int ct = getAllLength(rowHeights, params.y) + getPaddingTop()
                + params.topMargin;
            int cr = getAllLength(colWidths, params.x + params.xSpan)
                + getPaddingLeft() - params.rightMargin;
            int cb = getAllLength(rowHeights, params.y)
                + child.getMeasuredHeight() + getPaddingTop() - params.bottomMargin;
            child.layout(cl, ct, cr, cb);
        }
    }

    /**
     * y is a row index only; rows do not span, so a child adds its height only to row y.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public int x;
        public int y;
        public int xSpan;

        /**
         * x：所在列，以0为起点，考虑合并
         * y：所在行，以0为起点，不考虑合并
         *
         */
        public LayoutParams(int x, int y) {
            this(x, y, 1);
        }
        public LayoutParams(int x, int y, int xSpan) {
            super(WRAP_CONTENT,WRAP_CONTENT);
            setParams(x, y, xSpan);
        }

        public LayoutParams(MarginLayoutParams source, int x, int y, int xSpan) {
            super(source);
            setParams(x, y, xSpan);
        }

        public LayoutParams(ViewGroup.LayoutParams source, int x, int y, int xSpan) {
            super(source);
            setParams(x, y, xSpan);
        }

        private void setParams(int x, int y, int xSpan) {
            this.x = x;
            this.y = y;
            this.xSpan = xSpan;
        }
    }

    private int getAllLength(float[] arrays, int end) {
        // Returns the sum of the first end columns, the left edge of column end. It gives 0 when
        // end exceeds the column count.
        if (end > arrays.length) {
            return 0;
        }
        float len = 0;
        for (int i = 0; i < end; i++) {
            len += arrays[i];
        }
        return (int) len;
    }

    private int getAllLength(SparseIntArray arrays, int end) {
        // Rows before end without an entry add 0, so gaps in row numbering take no space.
        int len = 0;
        for (int i = 0; i < end; i++) {
            len += arrays.get(i, 0);
        }
        return len;
    }

    // sum of span entries beginning at start
    private int getLength(float[] arrays, int start, int span) {
        // For example, start 10 with span 3 passes twelve columns and yields 0, so such a child is
        // measured at zero width.
        if (start + span > arrays.length) {
            return 0;
        }
        float len = 0;
        for (int i = 1; i <= span; i++) {
            len += arrays[start + i - 1];
        }
        return (int) len;
    }

}
