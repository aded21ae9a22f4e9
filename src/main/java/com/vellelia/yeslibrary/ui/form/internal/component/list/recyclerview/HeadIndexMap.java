/*
 * Puts one head row at position 0, with row index and row type -1, and shifts every data row by
 * one in both directions: position 4 asks the base map about position 3, and data row 3 is
 * reported at view row 4.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListComponent;

class HeadIndexMap extends RecyclerViewIndexMap {

    HeadIndexMap(BaseRecyclerView comp) {
        super(comp);
    }

    @Override
    public int size() {
        return super.size() + 1;
    }

    @Override
    public Integer getRowIndex(int position) {
        return position == 0 ? -1 : super.getRowIndex(position - 1);
    }

    @Override
    public int getRowType(int position) {
        return position == 0 ? -1 : super.getRowType(position - 1);
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int dataRowIndex) {
        return super.getViewRowIndex(listComponent, dataRowIndex) + 1;
    }
}
