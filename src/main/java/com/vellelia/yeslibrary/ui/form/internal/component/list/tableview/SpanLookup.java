/*
 * Sizes the cells of the table view's grid. It maps an adapter position to a row type through
 * viewIndexMap, resolves that to a meta row, and returns a span from the row type and style.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;

class SpanLookup extends GridLayoutManager.SpanSizeLookup {

    private final TableView comp;

    SpanLookup(TableView comp) {
        this.comp = comp;
    }

    @Override
    public int getSpanSize(int pos) {
        //以position为入参,返回itemspan
        int row = comp.viewIndexMap.getRowType(pos);
        // Converts the row type into an absolute index into the meta rows list.
        row = comp.viewIndexMap.getAbsRowType(row);

        MetaTableRow paintRow = comp.getMetaComp().getRows().get(row);
        int type = paintRow.getRowType();
        // Types Fix, Group and GroupTail, and other types with style List, take the full width.
        if (type == TableViewRowType.Fix) {
            return comp.spanCount;
        } else if (type == TableViewRowType.Group) {
            return comp.spanCount;
        } else if (type == TableViewRowType.GroupTail) {
            return comp.spanCount;
        } else {
            if (paintRow.getStyle() == TableRowStyle.List) {
                return comp.spanCount;
            } else {
                // Uses integer division: with spanCount 12 and 5 columns, each cell takes 2 spans,
                // filling 10 of the 12.
                return comp.spanCount / paintRow.getColumnCount();
            }
        }
    }
}
