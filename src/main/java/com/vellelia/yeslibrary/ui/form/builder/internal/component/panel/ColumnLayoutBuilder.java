/*
 * Places children on a ColumnLayoutImpl by each item's column x, row y and column span. It
 * validates the position before building layout params, keeps the child's existing params where it
 * can, and records the item height as a view tag rather than in the params.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ColumnLayoutImpl;

class ColumnLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSpan, MetaColumnLayout, IViewGroupImpl> {

    @Override
    protected IViewGroupImpl createImpl(Context context, MetaColumnLayout layout) {
        return new ColumnLayoutImpl(context);
    }

    @Override
    protected void add(IViewGroupImpl parent, View child, MetaLayoutSpan item) {
        final int x = item.getX();
        // A negative x or y means the item has no position. The RuntimeException is caught by
        // BaseLayoutBuilder.create, which shows it and stops adding children.
        if (x < 0) {
            throw new RuntimeException(parent.getContext().getString(R.string.exc_layout_item_not_define_x, item.getKey()));
        }
        final int y = item.getY();
        final int xSpan = item.getXSpan();
        if (y < 0) {
            throw new RuntimeException(parent.getContext().getString(R.string.exc_layout_item_not_define_y, item.getKey()));
        }
        // the column layout is 12 columns wide
        if (x + xSpan > 12) {
            // For example, x = 8 with xSpan = 4 ends exactly at 12 and passes, while x = 9 with
            // xSpan = 4 reaches 13 and throws.
            throw new RuntimeException(parent.getContext().getString(R.string.exc_column_layout_item_x_out_range, item.getKey()));
        }
        final DefSize defHeight = item.getHeight();
        if (defHeight != null) {
            // No tag is set when the item defines no height, so any earlier tag on a recycled view
            // stays in place.
            child.setTag(R.id.component_height, defHeight);
        }

        ColumnLayoutImpl.LayoutParams params;
        // New params are built from the child's old params using the most specific matching
        // constructor, so the values that constructor copies carry over with the new x, y and
        // span.
        final ViewGroup.LayoutParams oldLp = child.getLayoutParams();
        if (oldLp == null) {
            params = new ColumnLayoutImpl.LayoutParams(x, y, xSpan);
        } else if (oldLp instanceof ColumnLayoutImpl.LayoutParams) {
            params = new ColumnLayoutImpl.LayoutParams((ColumnLayoutImpl.LayoutParams) oldLp, x, y, xSpan);
        } else if (oldLp instanceof ViewGroup.MarginLayoutParams) {
            params = new ColumnLayoutImpl.LayoutParams((ViewGroup.MarginLayoutParams) oldLp, x, y, xSpan);
        } else {
            params = new ColumnLayoutImpl.LayoutParams(oldLp, x, y, xSpan);
        }

        parent.addView(child, params);
    }

}
