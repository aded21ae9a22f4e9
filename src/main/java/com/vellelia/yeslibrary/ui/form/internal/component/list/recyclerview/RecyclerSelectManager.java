/*
 * Tracks one selected row position for a recycler list and repaints only the rows whose selection
 * state changed: the previous row, if any, then the new one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;

class RecyclerSelectManager implements IListSelectManager {
    private final BaseRecyclerView comp;
    /**
     * 当前选中的坐标
     */
    private Integer selectPosition = null;

    RecyclerSelectManager(BaseRecyclerView comp) {
        this.comp = comp;
    }

    @Override
    public Integer getSelectPosition() {
        return selectPosition;
    }

    @Override
    public boolean setSelectPosition(int position) {
        // A null selection or a different position counts as a change; picking the already
        // selected row returns false and notifies nothing.
        if (this.selectPosition == null || position != this.selectPosition) {
            Integer oldSelectPosition = this.selectPosition;
            this.selectPosition = position;

            if (oldSelectPosition != null) {
                comp.notifyItemChanged(oldSelectPosition);
            }
            comp.notifyItemChanged(selectPosition);

            return true;
        }
        return false;
    }
}
