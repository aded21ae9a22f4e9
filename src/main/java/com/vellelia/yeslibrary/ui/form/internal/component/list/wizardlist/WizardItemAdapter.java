/*
 * Feeds one wizard level's candidate rows into a RecyclerView and turns a row tap into that
 * level's choice. Every row view is a RelativeLayout wrapping a view built from row 0's first
 * component; binding attaches each row's own root component to that child, and recycling detaches
 * it. The row index travels in the component_row_index tag from bind to click and recycle. One
 * selected row index is kept and shown through setSelected; tapping the already chosen value
 * advances the wizard, while any other value is posted through a chain task queue entry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;

class WizardItemAdapter extends RecyclerView.Adapter<WizardItemAdapter.WizardViewHolder> implements View.OnClickListener {
    /**
     * 所属的表格集合
     */
    private final WizardListItemList list;
    /**
     * 所属的向导组件
     */
    private final WizardList comp;

    /**
     * 当前处于选中状态的行号
     */
    private int select = -1;

    WizardItemAdapter(WizardListItemList item, WizardList comp) {
        this.list = item;
        this.comp = comp;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public WizardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The template view always comes from row 0, so every row shares that layout and the list
        // needs at least one row when a holder is created.
        IComponent rootComp = list.getRowInfo(0).getComponent(0);
        Context c = parent.getContext();
        RelativeLayout layout = new RelativeLayout(c);
        try {
            View v = rootComp.createView(c);
            if (v != null) {
                rootComp.loadMeta(v);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // Negative widths are the MATCH_PARENT/WRAP_CONTENT constants; they become
                // MATCH_PARENT so the row spans the list.
                if (lp.width < 0) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    v.setLayoutParams(lp);
                }
                // Converted to RelativeLayout params so the child can sit in the wrapper, with the
                // width forced to MATCH_PARENT even when the meta gave a fixed width.
                RelativeLayout.LayoutParams rootLp = ViewAttrsUtils.generateRelativeLayoutLayoutParams(lp);
                rootLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                layout.addView(v, rootLp);
            }
        } catch (Exception e) {
            // On failure the error is shown and the empty wrapper is still returned;
            // onBindViewHolder then finds no child and skips binding.
            DialogHelper.showError(c, e);
        }
        // The adapter is the single listener for every row; onClick finds which row was hit from
        // the tag set in onBindViewHolder.
        layout.setOnClickListener(this);
        return new WizardViewHolder(layout);
    }


    @Override
    public void onBindViewHolder(@NonNull WizardViewHolder vh, int position) {
        this.list.loadRowViewInfo(position, vh.itemView);
        vh.itemView.setTag(R.id.component_row_index, position);
        // Only the row equal to select is highlighted; with select at -1 no row is.
        vh.itemView.setSelected(position == select);

        IComponent root = list.getRowInfo(position).getComponent(0);
        TestIDUtils.setTestViewID(vh.itemView,list,position);
        View v = ((RelativeLayout) vh.itemView).getChildAt(0);

        // The child is missing only when view creation failed; otherwise this row's root component
        // is bound to the reused view and refreshed with this row's data.
        if (v != null) {
            root.bindView(v);
            root.refreshImpl();
        }
    }

    @Override
    public void onViewRecycled(@NonNull WizardViewHolder holder) {
        TestIDUtils.clearTestViewID(holder.itemView);
        Object obj = holder.itemView.getTag(R.id.component_row_index);
        if (obj instanceof Integer) {
            Integer position = (Integer) obj;
            // The list may have shrunk since binding, and the component is unbound only while its
            // current view is this child, so a component already bound to another holder is left
            // alone.
            if (position < list.size()) {
                IComponent root = list.getRowInfo(position).getComponent(0);
                View v = ((RelativeLayout) holder.itemView).getChildAt(0);
                if (root.getView() == v) {
                    root.unBindImpl();
                }
            }
            holder.itemView.setTag(R.id.component_row_index, null);
        }
    }

    /**
     * Refreshes both the old and the new row so the highlight moves, e.g. select 2 then
     * setSelect(5) notifies rows 2 and 5; repeating the same position does nothing.
     */
    void setSelect(int position) {
        if (position == select) {
            return;
        }
        if (select >= 0)
            this.notifyItemChanged(select);
        select = position;
        this.notifyItemChanged(select);
    }

    void clearSelect() {
        int oldSelect = this.select;
        select = -1;
        if (oldSelect >= 0)
            this.notifyItemChanged(oldSelect);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the wizard has no view or this level has no data table.
        ILinearLayoutImpl impl = comp.getImpl();
        if (impl == null) {
            return;
        }
        DataTable table = list.getDataTable();
        if (table == null) {
            return;
        }
        Integer position = (Integer) v.getTag(R.id.component_row_index);
        this.setSelect(position);
        // The row's value is read from the column named by the item's value field key.
        Object value = table.getObject(position, list.item.getMetaComp().getValueFieldKey());
        Object oldValue = list.item.getValue();
        if (ComponentHelper.isEqu(value, oldValue)) {
            // Tapping the current value again only moves to the next tab, unless this is the last
            // level; e.g. with 3 levels a repeat tap on level 1 selects tab 2, on level 2 nothing
            // happens.
            if (list.position < (comp.lists.length - 1)) {
                comp.setSelectIndex(list.position + 1);
            }
        } else {
            // A different value is not set directly but queued for list.item through the chain
            // entry.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(list.item, value, true);
            entry.post();
        }
    }

    class WizardViewHolder extends RecyclerView.ViewHolder {

        WizardViewHolder(View itemView) {
            super(itemView);
        }
    }

}
