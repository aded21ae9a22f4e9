/*
 * Static helpers for recycler-view lists: scrolling a row into view and aligning it with any snap
 * helper, unbinding a row's content view, and building hashable tuples of a row's column values.
 * The scroll path checks visibility first, then scrolls by layout manager type, then corrects the
 * snap after the next layout pass.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.compat.recyclerview.widget.LinearLayoutManagerCopy;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

import java.util.Arrays;

public class ListViewHelper {

    /**
     * Scrolls with offset 0.
     */
    public static void scrollTo(final IRecyclerViewImpl impl, final int row, boolean completelyVisibleNeed) {
        scrollTo(impl, row, 0, completelyVisibleNeed);
    }

    /**
     * When completelyVisibleNeed is false, a row that is already fully visible is left alone.
     * Layout managers other than the three known ones ignore the offset.
     */
    public static void scrollTo(final IRecyclerViewImpl impl, final int row, final int offset, final boolean completelyVisibleNeed) {
        RecyclerView.LayoutManager lm = impl.getLayoutManager();
        if (completelyVisibleNeed == false && isCompletelyVisible(lm, row)) {
            return;
        }

        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(row, offset);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(row, offset);
        } else if (lm instanceof LinearLayoutManagerCopy) {
            ((LinearLayoutManagerCopy) lm).scrollToPositionWithOffset(row, offset);
        } else {
            lm.scrollToPosition(row);
        }

        // Only a SnapHelper used as the fling listener triggers the correction. It is posted
        // because the child for the row exists only after the next layout.
        final RecyclerView rv = impl.getRecyclerView();
        RecyclerView.OnFlingListener flingListener = rv.getOnFlingListener();
        if (flingListener instanceof SnapHelper) {
            final SnapHelper snapHelper = (SnapHelper) flingListener;
            rv.post(new Runnable() {
                @Override
                public void run() {
                    View snapView = null;
                    int size = rv.getChildCount();
                    for (int i = 0; i < size; i++) {
                        View child = rv.getChildAt(i);
                        if (rv.getChildAdapterPosition(child) == row) {
                            snapView = child;
                            break;
                        }
                    }
                    // If the row has no laid-out child, for example an out-of-range row, no snap
                    // correction happens.
                    if (snapView == null) {
                        return;
                    }
                    int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(lm, snapView);

                    if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                        rv.scrollBy(snapDistance[0], snapDistance[1]);
                    }
                }
            });
        }
    }

    /**
     * Returns false for layout managers it does not recognise, or when no position is reported.
     */
    private static boolean isCompletelyVisible(RecyclerView.LayoutManager lm, final int row) {
        Integer firstPosition = null, lastPosition = null;
        if (lm instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
            lastPosition = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            final int spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();

            int[] firstPositions = new int[spanCount];
            ((StaggeredGridLayoutManager) lm).findFirstCompletelyVisibleItemPositions(firstPositions);
            // Spans with nothing fully visible report NO_POSITION (-1); replacing it with
            // MAX_VALUE stops those spans from pulling the first position down to -1.
            for (int i = 0; i < spanCount; i++) {
                if (firstPositions[i] == RecyclerView.NO_POSITION) {
                    firstPositions[i] = Integer.MAX_VALUE;
                }
            }
            firstPosition = ComponentHelper.findMinValue(firstPositions);

            int[] lastPositions = new int[spanCount];
            ((StaggeredGridLayoutManager) lm).findLastCompletelyVisibleItemPositions(lastPositions);
            lastPosition = ComponentHelper.findMaxValue(lastPositions);
        } else if (lm instanceof LinearLayoutManagerCopy) {
            firstPosition = ((LinearLayoutManagerCopy) lm).findFirstCompletelyVisibleItemPosition();
            lastPosition = ((LinearLayoutManagerCopy) lm).findLastCompletelyVisibleItemPosition();
        }
        return firstPosition != null && lastPosition != null && row >= firstPosition && row <= lastPosition;
    }


    /**
     * The item view must be a RelativeLayout whose first child is the row content; other content
     * children are left bound.
     */
    public static void unbindListViewRow(IRowInfo row, View itemView) {
        View view = ((RelativeLayout) itemView).getChildAt(0);
        if (view instanceof IViewGroupImpl) {
            TestIDUtils.clearTestViewID(view);
            LayoutBuilderHelper.unbindImpl(row, (IViewGroupImpl) view);
        }
    }

    /**
     * Wraps values with element-wise equals and hashCode, so rows with equal column values compare
     * equal and can be used as set or map keys.
     */
    public static class ObjectArray {
        private final Object[] array;

        private ObjectArray(Object[] array) {
            this.array = array;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(array);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (array == null && obj == null) {
                return true;
            }
            if (!(obj instanceof ObjectArray)) {
                return false;
            }
            return Arrays.equals(array, ((ObjectArray) obj).array);
        }
    }

    /**
     * Each value goes through ExprValueUtil.convertValue before storing, as checkDuplicate does.
     */
    public static ObjectArray newColumnValues(IListComponent comp, int rowIndex, String[] columnKeys) {
        Object[] values = new Object[columnKeys.length];
        for (int i = 0, size = columnKeys.length; i < size; i++) {
            values[i] = ExprValueUtil.convertValue(comp.getValueByColumn(rowIndex, columnKeys[i]));
        }
        return new ObjectArray(values);
    }
}
