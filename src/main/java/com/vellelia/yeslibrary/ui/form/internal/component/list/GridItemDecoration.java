/*
 * Sets each grid item's offsets so items are separated by cellGap across the span and by rowGap
 * along the scroll direction, with every item giving up the same total width. Each item's two
 * cross-axis offsets add up to cellGap*(n-1)/n. With 3 spans and cellGap 30 this is 20: column 0
 * gets 0/20, column 1 gets 10/10 and column 2 gets 20/0, so each gap between neighbours is 30.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, rowGap, cellGap, orientation;
    private final boolean skipNegativeViewType;
    private float rowMean, cellMean;


    public GridItemDecoration(int spanCount, int rowGap, int cellGap, int orientation) {
        this(spanCount, rowGap, cellGap, orientation, true);
    }

    public GridItemDecoration(int spanCount, int rowGap, int cellGap, int orientation, boolean skipNegativeViewType) {
        this.spanCount = spanCount;
        this.rowGap = rowGap;
        this.cellGap = cellGap;
        this.orientation = orientation;
        this.skipNegativeViewType = skipNegativeViewType;
        this.rowMean = (float) rowGap * (spanCount - 1) / spanCount;
        this.cellMean = (float) cellGap * (spanCount - 1) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Negative view types such as header, footer, empty and loading get no offsets; the
        // prompt-image type is spaced like a normal item.
        if (skipNegativeViewType) {
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType < 0 && viewType != IRowIndexMap.PROMPT_IMAGE_VIEW_TYPE) {
                return;
            }
        }

        // The column comes from the adapter position, which assumes every item fills one span;
        // with 3 spans, position 7 is column 1.
        final int column = position % spanCount;
        if (orientation == RecyclerView.VERTICAL) {
            if (column == 0) { //  第一列减边距
                outRect.right = (int) cellMean;
            } else if (column + 1 == spanCount) { //最后一列减
                outRect.left = (int) (cellGap * column - cellMean * column);
            } else {
                outRect.left = (int) (cellGap * column - cellMean * column);
                outRect.right = (int) (cellMean * (column + 1) - cellGap * column);
            }

            // no gap before the first row
            if (position >= spanCount) {
                // Only items past the first line get the row gap, so nothing is added above the
                // first row.
                outRect.top = rowGap;
            }
        } else { // 横向滚动
            if (column == 0) { //  第一行
                outRect.bottom = (int) cellMean;
            } else if (column + 1 == spanCount) { //最后一行
                outRect.top = (int) (cellGap * column - cellMean * column);
            } else {
                outRect.top = (int) (cellGap * column - cellMean * column);
                outRect.bottom = (int) (cellMean * (column + 1) - cellGap * column);
            }

            // no gap before the first column
            if (position >= spanCount) {
                outRect.left = rowGap;
            }
        }
    }
}
