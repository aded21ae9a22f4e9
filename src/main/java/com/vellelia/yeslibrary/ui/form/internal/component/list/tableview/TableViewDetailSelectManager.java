/*
 * Tracks the selected data index of one detail row, which is null until something is selected.
 * setSelectPosition returns false and changes nothing when the index is the same. Otherwise it
 * stores the new index and, if the view exists, rebinds the old and new items so onBindViewHolder
 * moves the selected state between them.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

class TableViewDetailSelectManager implements IListSelectManager {
    private final TableViewDetailRow comp;
    private Integer selectPosition = null;

    TableViewDetailSelectManager(TableViewDetailRow comp) {
        this.comp = comp;
    }

    @Override
    public Integer getSelectPosition() {
        return this.selectPosition;
    }

    @Override
    public boolean setSelectPosition(int position) {
        if (this.selectPosition != null && this.selectPosition == position) {
            return false;
        }
        Integer old = this.selectPosition;
        this.selectPosition = position;
        // Without an implementation view, only the stored position changes, and the next bind
        // picks it up.
        IRecyclerViewImpl impl = this.comp.tableView.getImpl();
        if (impl != null) {
            RecyclerView.Adapter adapter = impl.getAdapter();
            TableViewIndexMap indexMap = this.comp.tableView.viewIndexMap;
            if (old != null) {
                adapter.notifyItemChanged(indexMap.getViewRowIndex(this.comp, old));
            }
            adapter.notifyItemChanged(indexMap.getViewRowIndex(this.comp, position));
        }
        return true;

    }
}
