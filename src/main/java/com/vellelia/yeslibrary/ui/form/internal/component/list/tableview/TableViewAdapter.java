/*
 * Binds a TableView's flat list of view positions to RecyclerView rows: view type -4 is the paging
 * footer, and any other type is resolved through the index map to a row template in comp.rows and
 * its matching meta row. onCreateViewHolder builds one RelativeLayoutTouchImpl shell per template
 * and inflates a single template view into it. onBindViewHolder attaches that view to the
 * component of the current data index and stores the row type and row index (or row info) as view
 * tags, and onViewRecycled unbinds it. The click, long-click and touch handlers read those tags
 * back, so they rely on a bind having run first; they change selection, toggle group details and
 * post row scripts through ChainTaskQueueEntry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.RelativeLayoutTouchImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.OnRowOperator;

/**
 * Holds only the owning TableView, and every lookup (rows, meta rows, index map, paging listener)
 * goes through it. The adapter is also the click and long-click listener of the row layouts it
 * builds, except prompt image rows and the footer.
 */
class TableViewAdapter extends RecyclerView.Adapter<TableViewAdapter.TableViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private final TableView comp;

    TableViewAdapter(TableView comp) {
        this.comp = comp;
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            // The footer starts at WRAP_CONTENT (-2) while a page load is running and at 1 pixel
            // otherwise, so it takes almost no space when idle; onBindViewHolder later switches it
            // between these same two heights.
            case -4:
                // 分页加载时的底部加载行
                View footView = LayoutInflater.from(context).inflate(R.layout.recyclerview_foot_loading_horizontal, parent, false);
                TableViewDBPageLoadScrollListener dBPageLoadScrollListener = this.comp.dBPageLoadScrollListener;
                int height = dBPageLoadScrollListener != null && dBPageLoadScrollListener.isDataLoading ? -2 : 1;
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        height);
                footView.setLayoutParams(layoutParams);
                TestIDUtils.setTestViewID(footView, this.comp, "PageLoadTypeDB");
                return new TableViewHolder(footView);
            default:
                // Converts the view type through the index map to the template index, which is
                // used both for comp.rows and for the meta rows list.
                viewType = this.comp.viewIndexMap.getAbsRowType(viewType);
                IComponent rowComp = this.comp.rows[viewType];
                RelativeLayoutTouchImpl rowLayout = null;
                // Fixed rows build their own layout from meta. If that throws, the error is shown
                // and a bare layout is used instead, so a holder is still returned.
                if (rowComp instanceof TableViewFixRow) {
                    try {
                        rowLayout = (RelativeLayoutTouchImpl) rowComp.createView(context);
                        rowComp.loadMeta((View) rowLayout);
                    } catch (Exception e) {
                        DialogHelper.showError(context, e);
                    }
                }
                if (rowLayout == null) {
                    rowLayout = new RelativeLayoutTouchImpl(context);
                }
                // Row margins come from the meta row and go into the item's RecyclerView layout
                // params.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                MetaTableRow metaRow = this.comp.getMetaComp().getRows().get(viewType);
                ComponentHelper.loadMargin(metaRow, lp);
                rowLayout.setLayoutParams(lp);

                // 提示图片行只需要显示图片
                if (rowComp instanceof TableViewDetailRow) {
                    // A detail row with a prompt image gets a holder that holds only the image,
                    // stretched to full width, with the root's height if one is given and
                    // wrap-content otherwise. It returns before row actions and listeners are
                    // attached, so this layout does not react to clicks or touches.
                    Drawable promptImage = ((TableViewDetailRow) rowComp).promptImage;
                    if (promptImage != null) {
                        ImageView iv = new AppCompatImageView(context);
                        MetaComponent root = metaRow.getRoot();
                        Integer height2 = ViewAttrsUtils.getSize(root.getHeight());
                        android.widget.RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                height2 == null ? RelativeLayout.LayoutParams.WRAP_CONTENT : height2);
                        ComponentHelper.loadMargin(root, ivLp);
                        iv.setImageDrawable(promptImage);
                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        rowLayout.addView(iv, ivLp);
                        return new TableViewHolder(rowLayout);
                    }
                }

                // Only the first component of row 0 is inflated here, as a template view shared by
                // all indexes of this type; onBindViewHolder later attaches it to the component of
                // the actual index. For an empty TableViewRow, view stays null, the layout stays
                // empty and onBindViewHolder skips binding for it.
                View view = null;
                // 行内容不规则时，创建多个View时，当前逻辑仅处理第一个View
                try {
                    if (rowComp instanceof TableViewRow) {
                        TableViewRow row = (TableViewRow) rowComp;
                        if (row.size() > 0) {
                            IComponent rootComp = row.getRowInfo(0).getComponent(0);
                            view = rootComp.createView(context);
                            rootComp.loadMeta(view);
                        }
                    }
                } catch (Exception e) {
                    DialogHelper.showError(context, e);
                }

                // 行操作
                new OnRowOperator(rowComp, rowLayout).setRowActionCollection(metaRow.getActionCollection());

                // The template view gets RelativeLayout params derived from its own, forced to
                // full width.
                if (view != null) {
                    ViewGroup.LayoutParams oldLp = view.getLayoutParams();
                    RelativeLayout.LayoutParams rootLp = ViewAttrsUtils.generateRelativeLayoutLayoutParams(oldLp);
                    rootLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    rowLayout.addView(view, rootLp);
                }
                // Click and long click come back to this adapter. The before-touch listener feeds
                // a gesture detector that selects the row on a tap or a long press.
                rowLayout.setOnClickListener(this);
                rowLayout.setOnLongClickListener(this);
                rowLayout.setBeforeTouchListener(new TouchListener(rowLayout));
                return new TableViewHolder(rowLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        // The -4 footer type can only come from the index map's getRowType, the same source
        // getItemViewType uses.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -4:
                // The footer is resized only when its height differs from the target, so repeated
                // binds do not request layout again, and its visibility follows the same switch.
                // Without a paging listener the footer is left as created.
                TableViewDBPageLoadScrollListener dBPageLoadScrollListener = this.comp.dBPageLoadScrollListener;
                if (dBPageLoadScrollListener != null) {
                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                    if (dBPageLoadScrollListener.isDataLoading) {
                        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            holder.itemView.setLayoutParams(lp);
                            holder.itemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (lp.height != 1) {
                            lp.height = 1;
                            holder.itemView.setLayoutParams(lp);
                            holder.itemView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                // index is the data row index for this position and may be null. When it is null,
                // or the row is not a TableViewRow, the row component itself is bound to the whole
                // layout.
                int rowType = this.comp.viewIndexMap.getAbsRowType(viewType);
                Integer index = this.comp.viewIndexMap.getRowIndex(position);

                IComponent rowComp = this.comp.rows[rowType];
                MetaTableRow row = this.comp.getMetaComp().getRows().get(rowType);

                // When showFirstMargin is off, data index 0 gets a zero top margin. Every other
                // index has the meta margins loaded again, because the holder may have been used
                // for index 0 before.
                if (!row.isShowFirstMargin()) {
                    // 第一行不保留上边距
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                    if (index != null && index == 0) {
                        lp.topMargin = 0;
                    } else {
                        ComponentHelper.loadMargin(row, lp);
                    }
                }
                RelativeLayout layout = (RelativeLayout) holder.itemView;
                View view = layout.getChildAt(0);
                if (view != null) {
                    if (rowComp instanceof TableViewRow && index != null) {
                        // 行内容不规则时，创建多个View时，当前逻辑仅处理第一个View
                        TableViewRow tableViewRow = (TableViewRow) rowComp;
                        tableViewRow.loadRowViewInfo(index, layout);
                        layout.setEnabled(tableViewRow.isEnable());
                        // Prompt image rows stop here with a test ID made of the PromptImage
                        // marker and the index. No component is bound and the row-type and
                        // row-index tags are not set, so the click handlers and onViewRecycled
                        // find no type tag on them.
                        if (rowComp instanceof TableViewDetailRow && ((TableViewDetailRow) rowComp).promptImage != null) {
                            // 提示图片行
                            TestIDUtils.setTestViewID(layout, tableViewRow, new Object[]{"PromptImage", index});
                            return;
                        }
                        TestIDUtils.setTestViewID(layout, tableViewRow, index);
                        // The shared template view is attached to the first component of this
                        // index's row info, then refreshed.
                        IComponent root = tableViewRow.getRowInfo(index).getComponent(0);
                        root.bindView(view);
                        root.refreshImpl();
                    } else {
                        TestIDUtils.setTestViewID(layout, rowComp);
                        rowComp.bindView(layout);
                        rowComp.refreshImpl();
                    }
                }
                // onClick, onLongClick, select and onViewRecycled read these two tags back to find
                // the row template and the data row.
                holder.itemView.setTag(R.id.component_row_type, rowType);
                Object rowIndexObject;
                // Without group rows, the tag holds the IRowInfo object, and getRowIndex asks it
                // for its index when the tag is read. With group rows, or for components that are
                // not TableViewRow, the plain Integer index (possibly null) is stored.
                if (!this.comp.hasGroupRow && index != null && rowComp instanceof TableViewRow) {
                    // 只处理不包含分组的情况
                    rowIndexObject = ((TableViewRow) rowComp).getRowInfo(index);
                } else {
                    rowIndexObject = index;
                }
                holder.itemView.setTag(R.id.component_row_index, rowIndexObject);

                // 设置是否为选中行
                if (rowComp instanceof TableViewDetailRow && index != null) {
                    Integer selectPosition = ((TableViewDetailRow) rowComp).getListSelectManager().getSelectPosition();
                    holder.itemView.setSelected(index.equals(selectPosition));
                }
        }
    }

    @Override
    public void onViewRecycled(@NonNull TableViewHolder holder) {
        // Unbinding happens only when the type tag shows the holder was bound. For table rows the
        // index is read back from the tag and checked against the current size, and the component
        // is unbound only if it still owns this view, since another holder may have taken it over.
        TestIDUtils.clearTestViewID(holder.itemView);
        Object object = holder.itemView.getTag(R.id.component_row_type);
        if (object instanceof Integer) {
            Integer type = (Integer) object;
            RelativeLayout layout = (RelativeLayout) holder.itemView;
            View view = layout.getChildAt(0);
            IComponent child = this.comp.rows[type];
            if (child instanceof TableViewRow) {
                TableViewRow tableViewRow = (TableViewRow) child;
                int index = this.getRowIndex(holder.itemView);
                if (index < tableViewRow.size()) {
                    IComponent root = tableViewRow.getRowInfo(index).getComponent(0);
                    if (root.getView() == view) {
                        root.unBindImpl();
                    }
                }
            } else if (child instanceof TableViewFixRow && child.getView() == layout) {
                child.unBindImpl();
            }

            // With the type tag cleared, recycling the same holder again does nothing.
            holder.itemView.setTag(R.id.component_row_type, null);
        }
    }

    @Override
    public int getItemCount() {
        // The item count and the type of each position come entirely from the index map.
        return this.comp.viewIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.comp.viewIndexMap.getRowType(position);
    }


    @Override
    public void onClick(View v) {
        // The row type comes from the tag set in onBindViewHolder. The row-click script is queued
        // only for enabled rows, and addBaseScript's result tells whether a click script was
        // added.
        Integer type = (Integer) v.getTag(R.id.component_row_type);
        IComponent child = this.comp.rows[type];
        ChainTaskQueueEntry entry = null;
        boolean hasClickEvent = false;
        if (child.isEnable()) {
            entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(child);
            hasClickEvent = entry.addBaseScript(this.comp.getMetaComp().getRows().get(type).getRowClick(), null, null);
        }
        // A group row with no click script, row type Group and collapsing enabled toggles its
        // details. OnExpand or OnCollapse is queued only when the index map reports a change. The
        // entry is created only if the click step did not already create it.
        if (!hasClickEvent && child instanceof TableViewGroupRow) {
            // 若没有点击事件，则可能折叠分组
            MetaTableRow meta = ((TableViewGroupRow) child).getMetaComp();
            if (meta.getRowType() == TableViewRowType.Group && meta.isGroupCollapse()) {
                int index = this.getRowIndex(v);
                boolean ret;
                if (this.comp.viewIndexMap.isHideGroupDetail(type, index)) {
                    ret = this.comp.viewIndexMap.showGroupDetail(type, index);
                    if (ret) {
                        if (entry == null) {
                            entry = ChainTaskQueueEntry.newInstance(v);
                            entry.setComponent(child);
                        }
                        entry.addBaseScript(meta.getOnExpand(), null, null);
                    }
                } else {
                    ret = this.comp.viewIndexMap.hideGroupDetail(type, index);
                    if (ret) {
                        if (entry == null) {
                            entry = ChainTaskQueueEntry.newInstance(v);
                            entry.setComponent(child);
                        }
                        entry.addBaseScript(meta.getOnCollapse(), null, null);
                    }
                }
                // Showing or hiding group details changes the count and positions in the index
                // map, so the whole list is refreshed.
                if (ret) {
                    this.comp.notifyDataSetChanged();
                }
            }
        }
        // The entry is posted only if it was created, so a disabled row that does not toggle a
        // group posts nothing.
        if (entry != null) {
            entry.post();
        }
    }

    /**
     * Selects the row first, which may post FocusRowChanged, then posts the double-click script as
     * a separate entry. The return value reports whether that script was added, so without one the
     * long press is not consumed. The gesture detector's onLongPress has usually already selected
     * the same index, and then this second select posts nothing.
     */
    @Override
    public boolean onLongClick(View v) {

        select(v);

        Integer type = (Integer) v.getTag(R.id.component_row_type);
        IComponent child = this.comp.rows[type];

        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setComponent(child);
        boolean addEvent = entry.addBaseScript(this.comp.getMetaComp().getRows().get(type).getRowDblClick(), null, null);
        entry.post();
        return addEvent;
    }

    /**
     * Returns false from onTouch so the event is not consumed and the row's click and long-click
     * handling still runs; a tap or long press first selects the row through select.
     */
    private class TouchListener implements View.OnTouchListener {
        private final View view;
        private final GestureDetectorCompat gesture;

        private TouchListener(View view) {
            this.view = view;
            this.gesture = new GestureDetectorCompat(view.getContext(), new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            this.gesture.onTouchEvent(event);
            return false;
        }

        private class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(TouchListener.this.view);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(TouchListener.this.view);
            }
        }
    }

    /**
     * For detail rows, FocusRowChanged is posted only when the select position actually changes;
     * selecting the same index again does nothing because setSelectPosition returns false. Group
     * rows only record their current row index, and other row kinds are ignored.
     */
    private void select(View v) {
        Integer type = (Integer) v.getTag(R.id.component_row_type);
        IComponent child = TableViewAdapter.this.comp.rows[type];
        if (child instanceof TableViewDetailRow) {
            int index = TableViewAdapter.this.getRowIndex(v);
            TableViewDetailRow detailRow = (TableViewDetailRow) child;
            if (detailRow.getListSelectManager().setSelectPosition(index)) {
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setComponent(child);
                entry.addBaseScript(((TableViewDetailRow) child).getMetaComp().getFocusRowChanged(), null, null);
                entry.post();
            }
        } else if (child instanceof TableViewGroupRow) {
            ((TableViewGroupRow) child).setCurrentRowIndex(getRowIndex(v));
        }
    }

    /**
     * Reads the row-index tag written in onBindViewHolder: an Integer is used as it is, and an
     * IRowInfo is asked for its row index.
     */
    private int getRowIndex(View v) {
        Object rowIndexObject = v.getTag(R.id.component_row_index);
        int index;
        if (rowIndexObject instanceof Integer) {
            index = (Integer) rowIndexObject;
        } else {
            index = ((IRowInfo) rowIndexObject).getRowIndex();
        }
        return index;
    }

    static class TableViewHolder extends RecyclerView.ViewHolder {
        TableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
