/*
 * Configures a GridLayoutImpl from row and column definitions, then places each child at a grid
 * cell with its spans. Row gap, column gap and default row height are converted from dp to pixels.
 * Individual row heights and column sizes are passed on as they are. Either collection may be
 * absent, in which case the impl's own settings stay in place.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDef;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDef;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.GridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IGridLayoutImpl;

class GridLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSpan, MetaGridLayout, IGridLayoutImpl> {

    @Override
    protected IGridLayoutImpl createImpl(Context context, MetaGridLayout layout) {
        return new GridLayoutImpl(context);
    }

    @Override
    protected void initImpl(IGridLayoutImpl impl, MetaGridLayout layout) {
        MetaRowDefCollection metaRowDefCollection = layout.getRowDefCollection();
        if (metaRowDefCollection != null) {
            impl.setRowGap(MetricsUtil.dip2px(metaRowDefCollection.getRowGap()));
            // The default height comes from the row collection; each row's own height is then
            // added in collection order.
            impl.setDefaultHeight(MetricsUtil.dip2px(metaRowDefCollection.getRowHeight()));
            for (MetaRowDef metaRowDef : metaRowDefCollection) {
                impl.addRow(metaRowDef.getHeight());
            }
        }
        MetaColumnDefCollection metaColumnDefCollection = layout.getColumnDefCollection();
        if (metaColumnDefCollection != null) {
            impl.setColGap(MetricsUtil.dip2px(metaColumnDefCollection.getColumnGap()));
            for (MetaColumnDef metaColumnDef : metaColumnDefCollection) {
                // Each column is given as a two-element array: the width first, then the minimum
                // width.
                impl.addCol(new DefSize[]{metaColumnDef.getWidth(), metaColumnDef.getMinWidth()});
            }
        }
    }

    @Override
    protected void add(IGridLayoutImpl parent, View child, MetaLayoutSpan item) {
        int x = item.getX();
        // A negative x or y means the item has no cell. The RuntimeException is caught by
        // BaseLayoutBuilder.create, which shows it and stops adding further children.
        if (x < 0) {
            throw new RuntimeException(parent.getContext().getString(R.string.exc_layout_item_not_define_x, item.getKey()));
        }
        int y = item.getY();
        if (y < 0) {
            throw new RuntimeException(parent.getContext().getString(R.string.exc_layout_item_not_define_y, item.getKey()));
        }
        // The spans are not validated here and are passed to the impl as they are.
        parent.addView(child, x, y, item.getXSpan(), item.getYSpan());
    }
}
