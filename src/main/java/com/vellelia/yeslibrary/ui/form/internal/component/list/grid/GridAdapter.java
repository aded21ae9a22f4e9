/*
 * Drives the RecyclerView of a Grid from the grid's viewIndexMap, which supplies the item count,
 * each position's view type and each position's row index. A non-negative type indexes both
 * comp.rows and the meta row collection, while type -4 stands for the shared foot loading view.
 * Each data type gets a RelativeLayout wrapper built once and rebound per position. Binding stores
 * the type and the row index, or the row info, as view tags, and recycling, click and long click
 * read those tags back. Clicks combine focus-row-changed and row-click (or row-double-click)
 * scripts into one posted chain entry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private final Grid comp;
    /**
     * Also read by the page-load scroll listener, which shows and hides it; null unless the grid
     * loads pages from the database.
     */
    final View footLoadingView;

    GridAdapter(Grid comp, Context context) {
        this.comp = comp;
        if (comp.isDBPageLoadType()) {
            this.footLoadingView = comp.createFootLoadingView(context);
        } else {
            this.footLoadingView = null;
        }
    }

    @Override
    @NonNull
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Type -4 returns the one pre-built foot view instead of a new wrapper, so every foot
        // holder wraps the same View instance.
        switch (viewType) {
            // foot loading view
            case -4:
                return new GridViewHolder(footLoadingView);
        }

        RelativeLayout layout = new RelativeLayout(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view type doubles as an index into the meta row collection and into comp.rows, so
        // both must list row types in the same order.
        MetaGridRow metaRow = comp.getMetaComp().getRowCollection().get(viewType);
        ComponentHelper.loadMargin(metaRow, lp);

        // A positive meta height is converted from dip to pixels (for example 48 becomes
        // dip2px(48)); zero or less keeps WRAP_CONTENT.
        int metaRowHeight = metaRow.getRowHeight();
        if (metaRowHeight > 0) {
            lp.height = MetricsUtil.dip2px(metaRowHeight);
        }
        layout.setLayoutParams(lp);

        IComponent rowComp = comp.rows[viewType];
        View view = null;
        // Creation errors are shown in a dialog instead of thrown, leaving an empty wrapper; bind
        // then skips the child because getChildAt(0) is null.
        try {
            view = rowComp.createView(context);
            rowComp.loadMeta(view);
        } catch (Exception e) {
            DialogHelper.showError(context, e);
        }
        if (view != null) {
            ViewGroup.LayoutParams oldLp = view.getLayoutParams();
            // The child fills the wrapper with zero margins, because the row's margins already sit
            // on the wrapper's RecyclerView.LayoutParams.
            RelativeLayout.LayoutParams rootLp = ViewAttrsUtils.generateRelativeLayoutLayoutParams(oldLp);
            rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLp.setMargins(0, 0, 0, 0);
            layout.addView(view, rootLp);
        }
        // The wrapper takes the clicks; the handlers identify the row from the tags set during
        // binding.
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);

        return new GridViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type < 0) {
            // not a data row, nothing to bind; only the foot loading view gets marked
            switch (type) {
                case -4:
                    TestIDUtils.setTestViewID(holder.itemView, comp, "PageLoadTypeDB");
                    break;
            }
        } else {
            // Position is mapped to an index within the row component; when it is null, even a
            // GridRow falls into the bindView branch below.
            Integer index = comp.viewIndexMap.getRowIndex(position);
            IComponent rowComp = comp.rows[type];
            RelativeLayout layout = (RelativeLayout) holder.itemView;
            View view = layout.getChildAt(0);
            if (view != null) {
                // A GridRow serves many positions, so per-row info is loaded into this wrapper and
                // the layout-key view group is bound to that row's IRowInfo; other row components
                // bind their single view and refresh it.
                if (rowComp instanceof GridRow && index != null) {
                    GridRow gridRow = (GridRow) rowComp;
                    gridRow.loadRowViewInfo(index, layout);
                    TestIDUtils.setTestViewID(layout, gridRow, index.intValue());
                    IRowInfo row = gridRow.getRowInfo(index);

                    String layoutKey = gridRow.getLayout().getKey();
                    TestIDUtils.setTestViewID(layout, view, layoutKey);
                    LayoutBuilderHelper.bindImpl(row, (IViewGroupImpl) view, gridRow.getLayout().getKey(), true);
                } else {
                    TestIDUtils.setTestViewID(layout, rowComp);
                    rowComp.bindView(view);
                    rowComp.refreshImpl();
                }
            }

            MetaGridRow row = comp.getMetaComp().getRowCollection().get(type);
            // With the first margin hidden, data row 0 gets a zero top margin, and every other row
            // reloads margins from meta, because a recycled holder may still carry a zeroed top
            // margin.
            if (!row.isShowFirstMargin()) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                if (index != null && index == 0) {
                    lp.topMargin = 0;
                } else {
                    ComponentHelper.loadMargin(row, lp);
                }
            }
            // The foot view never gets this tag, which is how onViewRecycled and the click
            // handlers tell data rows apart.
            holder.itemView.setTag(R.id.component_row_type, type);
            Object rowIndexObject = index;
            // Without group rows the tag holds the IRowInfo instead of the index, so getRowIndex
            // reads the row's current index from it; with group rows it holds the Integer index.
            if (!comp.hasGroupRow && index != null && rowComp instanceof GridRow) {
                rowIndexObject = ((GridRow) rowComp).getRowInfo(index);
            }
            holder.itemView.setTag(R.id.component_row_index, rowIndexObject);
            // The selected state follows the select manager, which calls notifyItemChanged on the
            // old and new rows so this line runs again for both.
            if (rowComp instanceof GridDetailRow && index != null) {
                Integer selectPosition = ((GridDetailRow) rowComp).getListSelectManager().getSelectPosition();
                holder.itemView.setSelected(index.equals(selectPosition));
            }

        }
    }

    @Override
    public void onViewRecycled(@NonNull GridViewHolder holder) {
        TestIDUtils.clearTestViewID(holder.itemView);
        // Only data rows carry the type tag, so the foot view skips unbinding.
        Object object = holder.itemView.getTag(R.id.component_row_type);
        if (object instanceof Integer) {
            Integer type = (Integer) object;
            RelativeLayout layout = (RelativeLayout) holder.itemView;
            View view = layout.getChildAt(0);
            IComponent child = comp.rows[type];
            if (child instanceof GridRow) {
                GridRow gridRow = ((GridRow) child);
                int index = getRowIndex(holder.itemView);
                // The index is checked against size so a row deleted after binding is not looked
                // up.
                if (index < gridRow.size()) {
                    IRowInfo row = gridRow.getRowInfo(index);
                    ListViewHelper.unbindListViewRow(row, holder.itemView);
                }
            } else if (child instanceof GridFixRow) {
                // if and only if the rowComp view is this view, unbind it
                if (child.getView() == view) {
                    child.unBindImpl();
                }
            }
            // Clearing the tag marks the holder as unbound until the next bind.
            holder.itemView.setTag(R.id.component_row_type, null);
        }
    }

    @Override
    public int getItemCount() {
        return comp.viewIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comp.viewIndexMap.getRowType(position);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer set in onBindViewHolder and is unboxed to index comp.rows.
        Integer type = (Integer) v.getTag(R.id.component_row_type);
        IComponent child = comp.rows[type];
        ChainTaskQueueEntry entry = null;
        if (child instanceof GridDetailRow) {
            int index = getRowIndex(v);
            // setSelectPosition returns true only when the selection really moves, so the
            // focus-row-changed script runs only on a change.
            if (((GridDetailRow) child).getListSelectManager().setSelectPosition(index)) {
                entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(child);
                entry.addBaseScript(comp.getMetaComp().getFocusRowChanged(), null, null);
            }
        }

        // A disabled row still posts a pending focus-change entry but gets no row-click script.
        if (child.isEnable()) {
            if (entry == null) {
                entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(child);
            }
            entry.addBaseScript(comp.getMetaComp().getRowClick(), null, null);
        }

        // The entry stays null when there is no selection change and the row is disabled, and then
        // nothing is posted.
        if (entry != null) {
            entry.post();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Integer type = (Integer) v.getTag(R.id.component_row_type);
        IComponent child = comp.rows[type];
        ChainTaskQueueEntry entry = null;
        if (child instanceof GridDetailRow) {
            int index = getRowIndex(v);
            if (((GridDetailRow) child).getListSelectManager().setSelectPosition(index)) {
                entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(child);
                entry.addBaseScript(comp.getMetaComp().getFocusRowChanged(), null, null);
            }
        }

        // The long click is consumed only when an enabled row accepts the row-double-click script.
        boolean ret = false;

        if (child.isEnable()) {
            if (entry == null) {
                entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(child);
            }

            ret = entry.addBaseScript(comp.getMetaComp().getRowDblClick(), null, null);
        }

        if (entry != null) {
            entry.post();
        }

        return ret;
    }

    /**
     * Reads either tag form stored by onBindViewHolder: a plain Integer, or an IRowInfo whose
     * current index is returned.
     */
    private int getRowIndex(View v) {
        Object rowIndexObject = v.getTag(R.id.component_row_index);

        final int index;
        if (rowIndexObject instanceof Integer) {
            index = (Integer) rowIndexObject;
        } else {
            index = ((IRowInfo) rowIndexObject).getRowIndex();
        }
        return index;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        GridViewHolder(View itemView) {
            super(itemView);
        }
    }


}
