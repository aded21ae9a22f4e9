/*
 * Adds a context menu to a row view that lists the row actions from metadata; choosing an item
 * queues that action's script against the component. The menu listener is installed only when the
 * action collection is non-empty. An optional extra listener adds its items before the row
 * actions.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

public class OnRowOperator implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    private final IComponent comp;
    private final View view;
    /**
     * Menu item ids are indexes into this collection.
     */
    private MetaRowActionCollection rowActions;
    private View.OnCreateContextMenuListener onCreateContextMenuListener;

    public OnRowOperator(IComponent comp, View view) {
        this.comp = comp;
        this.view = view;
    }


    /**
     * Returns this for chaining. A null or empty collection installs nothing but does not remove a
     * listener installed earlier.
     */
    public OnRowOperator setRowActionCollection(@Nullable MetaRowActionCollection rowActions) {
        this.rowActions = rowActions;
        if (this.rowActions != null && this.rowActions.size() > 0) {
            this.view.setOnCreateContextMenuListener(this);
        }
        return this;
    }

    /**
     * Metadata without a row leaves the operator unchanged.
     */
    public OnRowOperator setRowActionCollection(MetaRecyclerView recyclerView) {
        MetaListViewRow row = recyclerView.getRow();

        if (row == null) {
            return this;
        }

        final MetaRowActionCollection rowActionCollection = row.getActionCollection();
        return this.setRowActionCollection(rowActionCollection);
    }

    /**
     * The given listener runs before the row-action items are added, so its items come first.
     */
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener) {
        this.onCreateContextMenuListener = onCreateContextMenuListener;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (this.onCreateContextMenuListener != null) {
            onCreateContextMenuListener.onCreateContextMenu(menu, v, menuInfo);
        }

        // The row view's test ID is the parent for each item's test ID, tagged "$RowAction" plus
        // the index.
        String parentID = TestIDUtils.getTestViewID(this.view);

        for (int i = 0; this.rowActions != null && i < this.rowActions.size(); i++) {
            // Item id and order are both the action's index, which onMenuItemClick uses to find
            // the action again.
            MenuItem item = menu.add(0, i, i, this.rowActions.get(i).getCaption()).setOnMenuItemClickListener(this);
            TestIDUtils.setTestViewID(item, parentID, "$RowAction", i);
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Empty script content returns false, leaving the click unhandled; otherwise the script is
        // posted on a chain task queue tied to this view and component.
        String content = rowActions.get(item.getItemId()).getContent();
        if (!TextUtils.isEmpty(content)) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setComponent(comp);
            entry.addScript(content, null, null);
            entry.post();
            return true;
        }
        return false;
    }
}
