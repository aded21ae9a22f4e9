/*
 * Extends the scroll-switchable linear layout manager with spacing and centre-based scaling. The
 * spacing comes from an item decoration that the manager adds to its RecyclerView while attached.
 * Scaling runs after every completed layout and every scroll step, once the superclass has placed
 * the children. The decoration reads itemSpace each time offsets are computed, so setItemSpace
 * must invalidate decorations whenever a RecyclerView is attached.
 */
package com.vellelia.yeslibrary.compat.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the gallery's items out in one row (or column), with itemSpace pixels between them, and
 * shrinks each item by its distance from the centre: the centred item has full size, an item one
 * item-length away or more has minScale.
 */
public class GalleryLayoutManager extends LinearLayoutManagerCopy {

    /**
     * Gap in pixels between neighbouring items, never negative.
     */
    private int itemSpace;
    /**
     * Scale of an item one item-length or more from the centre; 1 means no scaling.
     */
    private float minScale = 1f;
    /**
     * Attached RecyclerView, or null while detached; setItemSpace uses it to force offsets to be
     * recomputed.
     */
    private RecyclerView recyclerView;

    /**
     * Insets only along the scroll axis, half before and the rest after each item, so two
     * neighbours together leave itemSpace.
     */
    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Integer division: itemSpace 5 gives 2 before and 3 after, and one item's 3 plus the
            // next item's 2 make 5.
            int half = itemSpace / 2;
            if (getOrientation() == HORIZONTAL) {
                outRect.set(half, 0, itemSpace - half, 0);
            } else {
                outRect.set(0, half, 0, itemSpace - half);
            }
        }
    };

    public GalleryLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setItemSpace(int itemSpace) {
        // Negative values clamp to 0; the decorations are invalidated so the new gap takes effect
        // on the requested layout.
        this.itemSpace = Math.max(0, itemSpace);
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
        requestLayout();
    }

    /**
     * A ratio outside (0, 1] leaves the items unscaled.
     */
    public void setMinScale(float minScale) {
        // NaN fails both comparisons and also becomes 1.
        this.minScale = minScale > 0 && minScale <= 1 ? minScale : 1f;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Removing first keeps the decoration from being added twice when the same RecyclerView
        // attaches again.
        view.removeItemDecoration(spaceDecoration);
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spaceDecoration);
        // Cleared so that later setItemSpace calls only request a layout.
        recyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after the superclass has placed every child, because the scale depends on final
        // positions.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Every child has moved by the scrolled distance, so all scales are recomputed; vertical
        // scrolling does the same.
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        // Middle of the RecyclerView's full width or height, without regard to padding.
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            // Decorated bounds include the spacing insets, so length is the item plus its share of
            // the gap.
            float start = horizontal ? getDecoratedLeft(child) : getDecoratedTop(child);
            float length = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float childCenter = start + length / 2;
            // Distance in item-lengths, capped at 1; a zero length gives 0 and so full size.
            float fraction = length > 0 ? Math.min(1f, Math.abs(center - childCenter) / length) : 0;
            // With minScale 0.8, length 200 and a centre 100 px away: fraction 0.5, scale 1 - 0.2
            // * 0.5 = 0.9.
            float scale = 1f - (1f - minScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
