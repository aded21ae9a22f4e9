/*
 * Builds a linear layout for a split-layout meta and adds each child with size rules taken from
 * its item. The layout's orientation comes from the meta, and its weight sum is fixed at 100. Each
 * child fills the parent across the orientation. Along the orientation, a Ratio size becomes a
 * weight with a zero length, and any other size becomes a fixed length from
 * ViewAttrsUtils.getSize.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.LinearLayoutCompat.LayoutParams;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

class SplitLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSplitItem, MetaSplitLayout, ILinearLayoutImpl> {

    /**
     * Ratio items are shares of this sum: items sized 30 and 70 split the length 30/70, and
     * weights totalling 50 leave half the length empty.
     */
    private static final int DEFAULT_WEIGHT_SUM = 100;

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaSplitLayout meta) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl impl, MetaSplitLayout meta) {
        impl.setOrientation(meta.getOrientation());
        impl.setWeightSum(DEFAULT_WEIGHT_SUM);
    }

    @Override
    protected void add(ILinearLayoutImpl impl, View view, MetaLayoutSplitItem item) {
        LayoutParams params;
        // Existing params are reused or converted so earlier settings survive: margin params keep
        // their margins, and plain params carry over only width and height.
        ViewGroup.LayoutParams oldParams = view.getLayoutParams();
        if (oldParams == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (oldParams instanceof LayoutParams) {
            // This is the same params instance the view already holds, so the changes below mutate
            // it in place.
            params = (LayoutParams) oldParams;
        } else if (oldParams instanceof ViewGroup.MarginLayoutParams) {
            params = new LayoutParams((ViewGroup.MarginLayoutParams) oldParams);
        } else {
            params = new LayoutParams(oldParams);
        }
        // The cross-axis dimension always fills the parent, whatever the item size.
        int orientation = impl.getOrientation();
        if (orientation == LinearLayoutCompat.VERTICAL) {
            params.width = LayoutParams.MATCH_PARENT;
        } else {
            params.height = LayoutParams.MATCH_PARENT;
        }
        DefSize size = item.getSize();
        // size type Ratio: the size is a weight along the layout's orientation
        if (size.getSizeType() == DefSize.Ratio) {
            params.weight = size.getSize();
            if (orientation == LinearLayoutCompat.VERTICAL) {
                // A zero length along the orientation lets the weight alone set the child's share.
                params.height = 0;
            } else {
                params.width = 0;
            }
        } else {
            // If getSize gives null, the dimension keeps its earlier value: WRAP_CONTENT for new
            // params, or whatever the old params held.
            Integer realSize = ViewAttrsUtils.getSize(size);
            if (realSize != null) {
                if (orientation == LinearLayoutCompat.VERTICAL) {
                    params.height = realSize;
                } else {
                    params.width = realSize;
                }
            }
        }
        impl.addView(view, params);
    }
}
