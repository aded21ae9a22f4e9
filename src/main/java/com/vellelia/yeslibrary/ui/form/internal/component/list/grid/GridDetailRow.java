/*
 * Represents the repeating data row of a grid. It keeps its optional group head and tail rows in
 * step with its inserts, deletes and clears, and it tells the grid's RecyclerView adapter what
 * changed. A grid with group rows gets a full refresh and rebuild, and one without them gets
 * precise item notifications. Successful inserts and deletes then run the meta row-insert or
 * row-delete script. Selection is held by a GridDetailSelectManager that is owned one-to-one by
 * this row.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class GridDetailRow extends GridRow {
    private final GridDetailSelectManager selectManager;
    @Nullable
    private GridGroupRow groupHeadRow;
    @Nullable
    private GridGroupRow groupTailRow;

    public GridDetailRow(MetaGridRow meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        selectManager = new GridDetailSelectManager(this);
    }

    @Override
    public int insertRow(int index) {
        // The index returned by super is the one used to find the new view position; group rows
        // are given the requested index with false.
        int result = super.insertRow(index);
        if (groupHeadRow != null) {
            groupHeadRow.insertRow(index, false);
        }

        if(groupTailRow != null) {
            groupTailRow.insertRow(index, false);
        }
        // The map is rebuilt before looking up the view position, so the new row already has a
        // position.
        grid.viewIndexMap.notifyDataChange();
        if (grid.hasGroupRow) {
            grid.notifyDataSetChanged();
        } else {
            int insertedViewPosition = grid.viewIndexMap.getViewRowIndex(this, result);
            IRecyclerViewImpl impl = grid.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                adapter.notifyItemInserted(insertedViewPosition);
                // Everything from the inserted position to the end is rebound so that stored
                // row-index tags stay right: with 12 items after inserting at 5, positions 5 to 11
                // are rebound.
                adapter.notifyItemRangeChanged(insertedViewPosition, adapter.getItemCount() - insertedViewPosition);
                grid.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
        ChainTaskHelper.evalBaseScript(this, grid.getMetaComp().getRowInsert(), null, null);
        return result;
    }

    @Override
    public boolean deleteRow(int index) {
        // A delete that fails returns false with no group update, notification or script.
        if (!super.deleteRow(index)) {
            return false;
        }
        if (groupHeadRow != null) {
            groupHeadRow.deleteRow(index, false);
        }
        if (groupTailRow != null) {
            groupTailRow.deleteRow(index, false);
        }
        if (grid.hasGroupRow) {
            grid.viewIndexMap.notifyDataChange();
            grid.notifyDataSetChanged();
        } else {
            // The view position is read before the map is rebuilt, because the removed row has no
            // position afterwards.
            int removedViewPosition = grid.viewIndexMap.getViewRowIndex(this, index);
            grid.viewIndexMap.notifyDataChange();
            IRecyclerViewImpl impl = grid.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                adapter.notifyItemRemoved(removedViewPosition);
                adapter.notifyItemRangeChanged(removedViewPosition, adapter.getItemCount() - removedViewPosition);
                grid.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
        ChainTaskHelper.evalBaseScript(this, grid.getMetaComp().getRowDelete(), null, null);
        return true;
    }

    @Override
    public IListSelectManager getListSelectManager() {
        return selectManager;
    }

    @Override
    public void clear() {
        // Group rows are cleared with false, and no adapter notification is sent from here.
        super.clear();
        if (groupHeadRow != null) {
            groupHeadRow.clear(false);
        }
        if(groupTailRow != null) {
            groupTailRow.clear(false);
        }
    }

    public void setGroupHeadRow(@Nullable GridGroupRow groupHeadRow) {
        this.groupHeadRow = groupHeadRow;
    }

    public void setGroupTailRow(@Nullable GridGroupRow groupTailRow) {
        this.groupTailRow = groupTailRow;
    }

    @Nullable
    public GridGroupRow getGroupHeadRow() {
        return groupHeadRow;
    }

    @Nullable
    public GridGroupRow getGroupTailRow() {
        return groupTailRow;
    }
}
