/*
 * getItemOffsets and onDraw both ask dividerFor which drawable a row takes. This keeps the space
 * reserved under each row equal to the height later painted there. A null drawable reserves no
 * space and draws nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a separator below each row of a vertical list. With two drawables, the rows but the last
 * get the first one (usually inset from the left) and the last row gets the second (full width).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    @Nullable
    private final Drawable divider;
    @Nullable
    private final Drawable lastDivider;

    public RecyclerViewDivider(@Nullable Drawable divider) {
        // With no second drawable, lastDivider is null, so the last row gets neither space nor a
        // separator.
        this(divider, null);
    }

    public RecyclerViewDivider(@Nullable Drawable divider, @Nullable Drawable lastDivider) {
        this.divider = divider;
        this.lastDivider = lastDivider;
    }

    @Nullable
    private Drawable dividerFor(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // A child not yet bound to an adapter position (NO_POSITION) counts as an ordinary row.
        // With 5 items, only position 4 is last.
        boolean last = position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
        return last ? lastDivider : divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable d = dividerFor(view, parent, state);
        // Only the bottom edge is offset. A drawable without an intrinsic size reports -1, which
        // is clamped to 0.
        outRect.set(0, 0, 0, d == null ? 0 : Math.max(0, d.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable d = dividerFor(child, parent, state);
            if (d == null) {
                continue;
            }
            // The bottom margin and the current translation are added so the separator follows the
            // row while item animations move it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            d.setBounds(left, top, right, top + Math.max(0, d.getIntrinsicHeight()));
            d.draw(c);
        }
    }
}
