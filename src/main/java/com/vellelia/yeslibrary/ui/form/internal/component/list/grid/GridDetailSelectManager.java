/*
 * Holds the single selected index of a GridDetailRow, null until it is first set, and refreshes
 * the old and new items so that binding updates their selected state.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

class GridDetailSelectManager implements IListSelectManager {

    private final GridDetailRow comp;

    private Integer selectPosition = null;

    GridDetailSelectManager(GridDetailRow comp) {
        this.comp = comp;
    }

    @Override
    public Integer getSelectPosition() {
        return selectPosition;
    }

    @Override
    public boolean setSelectPosition(int position) {
        // Integer compared with int unboxes: null to 3 and 3 to 5 count as changes and return
        // true, while 3 to 3 returns false.
        if (selectPosition == null || selectPosition != position) {
            Integer old = selectPosition;
            selectPosition = position;
            // Without an impl the selection is still stored and no items are refreshed.
            IRecyclerViewImpl impl = comp.grid.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                GridIndexMap indexMap = comp.grid.viewIndexMap;
                if (old != null) {
                    adapter.notifyItemChanged(indexMap.getViewRowIndex(comp, old));
                }
                adapter.notifyItemChanged(indexMap.getViewRowIndex(comp, position));
            }
            return true;
        }
        return false;
    }
}
