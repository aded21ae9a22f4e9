/*
 * Maps adapter positions to data row indexes and view types, adding pseudo-rows around the data.
 * With a prompt image, every position maps into a negative range starting at -10000. An empty list
 * with an empty view shows one row of type -3, and in DB page-load mode a row of type -4 follows
 * the data. The empty-view and foot-loading flags are read once in the constructor, so later
 * changes to the component do not affect an existing map.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;

class RecyclerViewIndexMap implements IRowIndexMap {
    final BaseRecyclerView comp;
    private final boolean hasEmptyView;
    private final boolean hasFootLoading;

    RecyclerViewIndexMap(BaseRecyclerView comp) {
        this.comp = comp;
        this.hasEmptyView = comp.hasEmptyView();
        this.hasFootLoading = comp.isDBPageLoadType();
    }

    @Override
    public int size() {
        // The prompt image takes priority over the empty view and the foot row, and its row count
        // comes from the meta rather than from the data.
        if (comp.promptImage != null) {
            return ((MetaRecyclerView) comp.getMetaComp()).getPromptRowCount();
        }
        int size = comp.size();
        if (hasEmptyView && size == 0) {
            return 1;
        }
        if (hasFootLoading) {
            return size + 1;
        }
        return size;
    }

    @Override
    public Integer getRowIndex(int position) {
        if (comp.promptImage != null) {
            // Example: position 3 maps to -9997, and getPromptImageRowIndex turns that back into
            // 3.
            return PROMPT_IMAGE_START_INDEX + position;
        }
        if (hasEmptyView && comp.size() == 0) {
            return -3;
        }
        // The foot row sits just past the last data row, at the position equal to the data size.
        if (hasFootLoading && position == comp.size()) {
            return -4;
        }
        return position;
    }

    @Override
    public int getRowType(int position) {
        if (comp.promptImage != null) {
            return -5;
        }
        if (hasEmptyView && comp.size() == 0) {
            return -3;
        }
        if (hasFootLoading && position == comp.size()) {
            return -4;
        }
        return comp.getComponentViewManager().getViewType(position);
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int dataRowIndex) {
        return dataRowIndex;
    }

    @Override
    public void notifyDataChange() {
        throw new UnsupportedOperationException();
    }

    int getPromptImageRowIndex(int position) {
        position = getRowIndex(position);
        return position - PROMPT_IMAGE_START_INDEX;
    }

    private static final int PROMPT_IMAGE_START_INDEX = -10_000;
}
