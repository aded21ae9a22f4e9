/*
 * Detail row template of a TableView that adds linked group head and tail rows, a prompt image and
 * single-row selection to TableViewRow. Inserts and deletes are mirrored into the linked group
 * rows and the index map, then reported to the RecyclerView. The table gets a full refresh when it
 * has group rows; otherwise it gets a targeted insert or remove notification plus a range change
 * up to the end of the list. clear also clears the linked group rows.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class TableViewDetailRow extends TableViewRow {
    /**
     * Selection state read by TableViewAdapter for the selected highlight and changed in its
     * select method.
     */
    private final TableViewDetailSelectManager selectManager = new TableViewDetailSelectManager(this);

    /**
     * When set, the adapter shows only this image in place of row content; clearPromptImageFlag
     * resets it.
     */
    @Nullable
    Drawable promptImage;

    @Nullable
    private TableViewGroupRow groupHeadRow;
    @Nullable
    private TableViewGroupRow groupTailRow;

    public TableViewDetailRow(MetaTableRow meta, IForm mainForm, @Nullable IListComponent parent) {
        super(meta, mainForm, parent);
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        // After a new table is loaded, every group is expanded again; this is skipped when no
        // table view is attached.
        super.onLoadDataTable(dataTable);
        if (this.tableView != null) {
            // 设置分组显示
            this.tableView.viewIndexMap.showAllGroupDetail();
        }
    }

    @Override
    public int insertRow(int index) {
        // The group head's index map entry is given result, the index the base insert returned,
        // while the group rows themselves are given the requested index.
        int result = super.insertRow(index);
        if (this.groupHeadRow != null) {
            this.groupHeadRow.insertRow(index, false);
            this.tableView.viewIndexMap.notifyInsertGroupRow(this.groupHeadRow.type, result);
        }
        if (this.groupTailRow != null) {
            this.groupTailRow.insertRow(index, false);
        }

        // notifyDataChange runs before getViewRowIndex so that the view position already includes
        // the new row.
        this.tableView.viewIndexMap.notifyDataChange();
        if (this.tableView.hasGroupRow) {
            this.tableView.notifyDataSetChanged();
        } else {
            int insertedViewPosition = this.tableView.viewIndexMap.getViewRowIndex(this, result);
            IRecyclerViewImpl impl = this.tableView.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                adapter.notifyItemInserted(insertedViewPosition);
                // Every item from the insert point to the end is rebound because its data index
                // has shifted; with 21 items after an insert at view position 5, positions 5
                // through 20 are rebound.
                adapter.notifyItemRangeChanged(insertedViewPosition, adapter.getItemCount() - insertedViewPosition);
                this.tableView.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
        return result;
    }

    @Override
    public boolean deleteRow(int index) {
        // The group head is told about the deletion before the base delete runs, while the row
        // still exists; an out-of-range index skips this.
        if (index >= 0 && index < this.size()) {
            if (this.groupHeadRow != null) {
                this.tableView.viewIndexMap.notifyDeleteGroupRow(this.groupHeadRow.type, index);
            }
        }

        if (!super.deleteRow(index)) {
            return false;
        }

        if (this.groupHeadRow != null) {
            this.groupHeadRow.deleteRow(index, false);
        }
        if (this.groupTailRow != null) {
            this.groupTailRow.deleteRow(index, false);
        }

        if (this.tableView.hasGroupRow) {
            this.tableView.viewIndexMap.notifyDataChange();
            this.tableView.notifyDataSetChanged();
        } else {
            // The view position is read before notifyDataChange, while the map still contains the
            // deleted row.
            int removedViewPosition = this.tableView.viewIndexMap.getViewRowIndex(this, index);
            this.tableView.viewIndexMap.notifyDataChange();
            IRecyclerViewImpl impl = this.tableView.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                adapter.notifyItemRemoved(removedViewPosition);
                adapter.notifyItemRangeChanged(removedViewPosition, adapter.getItemCount() - removedViewPosition);
                this.tableView.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
        return true;
    }

    @Override
    public IListSelectManager getListSelectManager() {
        return selectManager;
    }

    @Override
    public void clear() {
        super.clear();
        if (this.groupHeadRow != null) {
            this.groupHeadRow.clear(false);
        }
        if (this.groupTailRow != null) {
            this.groupTailRow.clear(false);
        }
    }

    public void setPromptImage(@Nullable Drawable promptImage) {
        this.promptImage = promptImage;
    }

    @Override
    protected void clearPromptImageFlag() {
        if (this.promptImage != null) {
            this.promptImage = null;
        }
    }

    void setGroupHeadRow(@Nullable TableViewGroupRow groupHeadRow) {
        this.groupHeadRow = groupHeadRow;
    }

    void setGroupTailRow(@Nullable TableViewGroupRow groupTailRow) {
        this.groupTailRow = groupTailRow;
    }

    @Nullable
    public TableViewGroupRow getGroupHeadRow() {
        return groupHeadRow;
    }

    @Nullable
    public TableViewGroupRow getGroupTailRow() {
        return groupTailRow;
    }
}
