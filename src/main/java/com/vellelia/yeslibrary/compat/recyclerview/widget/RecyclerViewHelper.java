/*
 * Reaches into RecyclerView internals by reflection and searches a LayoutManager's children by
 * their position along one axis. isRemoved and getRecyclerView look up a non-public member on
 * every call. Any failure is logged and turned into false or null, so callers never see the
 * exception. findOneViewWithinBoundFlags picks a vertical or horizontal callback that turns
 * children and parent into start/end coordinates, and hands the search itself to ViewBoundsCheck.
 */
package com.vellelia.yeslibrary.compat.recyclerview.widget;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class RecyclerViewHelper {
    static final boolean VERBOSE_TRACING = false;
    static final int DEFAULT_ORIENTATION = OrientationHelper.VERTICAL;

    /**
     * The non-public isRemoved method is looked up again on each call. If the lookup or invoke
     * throws, the holder is reported as not removed.
     */
    static boolean isRemoved(ViewHolder viewHolder) {
        try {
            @SuppressLint("PrivateApi")
            Method method = ViewHolder.class.getDeclaredMethod("isRemoved");
            // Needed because the method is not public; without it invoke throws and the result is
            // false.
            method.setAccessible(true);
            return (boolean)method.invoke(viewHolder);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return false;
    }

    /**
     * Any orientation other than HORIZONTAL, including an invalid value, is measured vertically. A
     * new callback and ViewBoundsCheck are built on each call and hold no state between searches.
     */
    static View findOneViewWithinBoundFlags(LayoutManager lm, int orientation, int fromIndex, int toIndex, int preferredBoundFlags, int acceptableBoundFlags) {
        ViewBoundsCheck.Callback generic;
        if (orientation == OrientationHelper.HORIZONTAL) {
            generic = new RecyclerViewHelper.HorizontalViewBoundsCheckCallback(lm);
        } else {
            generic = new RecyclerViewHelper.VerticalViewBoundsCheckCallback(lm);
        }

        ViewBoundsCheck boundCheck = new ViewBoundsCheck(generic);
        return boundCheck.findOneViewWithinBoundFlags(fromIndex, toIndex, preferredBoundFlags, acceptableBoundFlags);
    }

    /**
     * Measures along y. The parent range lies inside the vertical padding; for example, height
     * 1000 with paddingTop 20 and paddingBottom 30 gives 20..970.
     */
    private static class VerticalViewBoundsCheckCallback implements ViewBoundsCheck.Callback {
        LayoutManager lm;

        VerticalViewBoundsCheckCallback(LayoutManager lm) {
            this.lm = lm;
        }

        @Override
        public View getChildAt(int index) {
            return lm.getChildAt(index);
        }

        @Override
        public int getParentStart() {
            return lm.getPaddingTop();
        }

        @Override
        public int getParentEnd() {
            return lm.getHeight() - lm.getPaddingBottom();
        }

        @Override
        public int getChildStart(View view) {
            // The child's layout params must be RecyclerView.LayoutParams, or the cast throws
            // ClassCastException.
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // The decorated top already includes item decorations. Subtracting the margin makes
            // the margin part of the child's extent, so a margin that crosses the parent edge
            // counts as outside.
            return lm.getDecoratedTop(view) - params.topMargin;
        }

        @Override
        public int getChildEnd(View view) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            return lm.getDecoratedBottom(view) + params.bottomMargin;
        }
    }

    /**
     * Same as the vertical callback, but along x, using left/right padding and the width.
     */
    private static class HorizontalViewBoundsCheckCallback implements ViewBoundsCheck.Callback {
        LayoutManager lm;

        HorizontalViewBoundsCheckCallback(LayoutManager lm) {
            this.lm = lm;
        }

        @Override
        public View getChildAt(int index) {
            return lm.getChildAt(index);
        }

        @Override
        public int getParentStart() {
            return lm.getPaddingLeft();
        }

        @Override
        public int getParentEnd() {
            return lm.getWidth() - lm.getPaddingRight();
        }

        @Override
        public int getChildStart(View view) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            return lm.getDecoratedLeft(view) - params.leftMargin;
        }

        @Override
        public int getChildEnd(View view) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            return lm.getDecoratedRight(view) + params.rightMargin;
        }
    }

    /**
     * Reads the LayoutManager's private mRecyclerView field. Returns null after logging when
     * reflection fails, and also when the field itself holds null.
     */
    @Nullable
    static RecyclerView getRecyclerView(LayoutManager lm) {
        try {
            Field field = LayoutManager.class.getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            return (RecyclerView) field.get(lm);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }
}
