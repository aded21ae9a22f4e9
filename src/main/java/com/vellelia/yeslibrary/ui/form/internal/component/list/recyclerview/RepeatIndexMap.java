/*
 * Makes a list appear endless once it has at least getStartRepeatSize() rows: it reports
 * Integer.MAX_VALUE items and wraps each position onto a data row with a modulo.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListComponent;

class RepeatIndexMap extends RecyclerViewIndexMap {
    RepeatIndexMap(BaseRecyclerView comp) {
        super(comp);
    }

    @Override
    public int size() {
        return comp.size() < getStartRepeatSize() ? super.size() : Integer.MAX_VALUE;
    }

    @Override
    public Integer getRowIndex(int position) {
        int size = comp.size();
        // Example with 3 rows: position 7 becomes 7 % 3 = 1. Below the threshold the base mapping
        // is used, so an empty list never reaches the modulo by zero.
        return size < getStartRepeatSize() ? super.getRowIndex(position) : super.getRowIndex(position % size);
    }

    @Override
    public int getRowType(int position) {
        int size = comp.size();
        return size < getStartRepeatSize() ? super.getRowType(position) : super.getRowType(position % size);
    }

    protected int getStartRepeatSize() {
        return 1;
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int dataRowIndex) {
        throw new UnsupportedOperationException();
    }
}
