/*
 * Adapter between a BaseRecyclerView and the platform RecyclerView: item count and view type for
 * each position come from comp.viewIndexMap. Negative types build special rows (head, foot, prompt
 * text, prompt image, page loading) through comp. Every other type builds a row from the layout
 * the component view manager gives for that type, wrapped in a RelativeLayoutTouchImpl. Binding
 * resolves the data row, binds its IRowInfo to the built layout and tags the wrapper with it;
 * select and onViewRecycled later read that tag. Touch, click and long press on data rows first
 * select the row, then post the row-click or row-double-click script.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.RelativeLayoutTouchImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.OnRowOperator;

class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Owning list component; its viewIndexMap, component view manager and select manager drive
     * every callback here.
     */
    protected final BaseRecyclerView comp;
    /**
     * Built once in the constructor, and only when comp reports DB page loading; null otherwise,
     * and used as the view for type -4.
     */
    final View footLoadingView;  // 服务器分页的加载等待布局

    RecyclerAdapter(BaseRecyclerView component, Context context) {
        this.comp = component;

        if (comp.isDBPageLoadType()) {
            footLoadingView = comp.createFootLoadingView(context);
        } else {
            footLoadingView = null;
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();

        switch (viewType) {
            case -1:  // 头行
                return new RecyclerViewHolder(comp.createHeadView(context));

            case -2:  // 脚行
                return new RecyclerViewHolder(comp.createFootView(context));

            case -3:  // 提示文字
                return new RecyclerViewHolder(comp.createEmptyView(context));

            case -5:  // 提示图片
                return new RecyclerViewHolder(comp.createPromptImageView(context));

            case -4:  // 分页加载等待
                return new RecyclerViewHolder(footLoadingView);

            default:
                IComponentViewManager componentViewManager = comp.getComponentViewManager();
                MetaComponentView metaComponentView = componentViewManager.getMetaComponentView(viewType);
                // Row 0's info serves as the template for building the layout; the real row is
                // attached later in onBindViewHolder through bindImpl.
                IRowInfo rowInfo = comp.getRowInfo(0);

                RelativeLayoutTouchImpl rowLayout = new RelativeLayoutTouchImpl(context);
                RecyclerView.LayoutParams rowLayoutParams;

                View rowView;  // 当前行的布局

                try {
                    MetaComponentLayout metaLayout = componentViewManager.getLayout(metaComponentView);
                    // A missing layout becomes a ViewException, so it reaches the same error
                    // dialog as a build failure.
                    if (metaLayout == null) {
                        throw new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, comp.getKey()));
                    }
                    IViewGroupImpl rowLayoutPageImpl = LayoutBuilderHelper.newInstance(context, rowInfo, metaLayout, metaComponentView, false, false, false);
                    LayoutBuilderHelper.loadMeta(rowInfo, rowLayoutPageImpl);
                    rowView = (View) rowLayoutPageImpl;
                } catch (Exception e) {// 显示错误并返回空布局
                    DialogHelper.showError(context, e);
                    // On failure the holder gets the bare wrapper, with no layout params, child
                    // view or listeners, instead of the exception leaving onCreateViewHolder.
                    return new RecyclerViewHolder(rowLayout);
                }

                rowLayoutParams = comp.generateLayoutParams();
                rowLayout.setLayoutParams(rowLayoutParams);
                ViewGroup.LayoutParams rowViewLayoutParams = rowView.getLayoutParams();
                RelativeLayout.LayoutParams rowViewParams;
                // The built view is made to fill the wrapper: new MATCH_PARENT params when it has
                // none, or its own params converted for RelativeLayout with width and height
                // overridden.
                if (rowViewLayoutParams == null) {
                    rowViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    rowViewParams = ViewAttrsUtils.generateRelativeLayoutLayoutParams(rowViewLayoutParams);
                    rowViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rowViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                rowLayout.addView(rowView, rowViewParams);

                OnRowOperator rowOperator = new OnRowOperator(comp, rowLayout);
                rowOperator.setRowActionCollection((MetaRecyclerView) comp.getMetaComp());

                // The before-touch listener selects the row on a tap or long press, ahead of the
                // click callbacks.
                if (viewType >= 0) {  // 只有 viewType >= 0 的行才响应事件
                    rowLayout.setOnClickListener(this);
                    rowLayout.setOnLongClickListener(this);
                    rowLayout.setBeforeTouchListener(new TouchListener(rowLayout));
                }
                return new RecyclerViewHolder(rowLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Enabled state is reapplied on every bind, since holders are reused across rows.
        holder.itemView.setEnabled(comp.isEnable());

        // The same position is resolved twice: rowIndex picks the data row, and viewType picks the
        // layout or the special row.
        Integer rowIndex = comp.viewIndexMap.getRowIndex(position);
        int viewType = comp.viewIndexMap.getRowType(position);

        // A null or negative index falls to the special-row branch, which only sets test IDs.
        if (rowIndex != null && rowIndex >= 0) { // 绑定行数据
            comp.loadRowViewInfo(rowIndex, holder.itemView);

            IRowInfo row = comp.getRowInfo(rowIndex.intValue());

            TestIDUtils.setTestViewID(holder.itemView, comp, rowIndex.intValue());

            // Data rows are a RelativeLayout wrapper whose first child is the row layout; a
            // wrapper left empty by a build failure gives null here and skips the layout binding.
            View itemView = ((RelativeLayout) holder.itemView).getChildAt(0);
            if (itemView instanceof IViewGroupImpl) {
                IComponentViewManager componentViewManager = comp.getComponentViewManager();
                MetaComponentView metaComponentView = componentViewManager.getMetaComponentView(viewType);

                MetaComponentLayout layout = componentViewManager.getLayout(metaComponentView);
                if (layout == null) {
                    // Unlike creation, a missing layout during bind is thrown rather than shown in
                    // a dialog.
                    throw new ViewException(ViewException.NOT_FOUND_LAYOUT, new ErrorInfo(R.string.NotFoundLayout, comp.getKey()));
                }
                String layoutKey = layout.getKey();
                TestIDUtils.setTestViewID(holder.itemView, itemView, new Object[]{layoutKey});
                LayoutBuilderHelper.bindImpl(row, (IViewGroupImpl) itemView, layoutKey, true);
            }
            // The tag holds the bound row, so select can read its index and onViewRecycled can
            // unbind it.
            holder.itemView.setTag(R.id.component_row_index, row);

            Integer selectPosition = comp.getListSelectManager().getSelectPosition();
            holder.itemView.setSelected(rowIndex.equals(selectPosition));  // selectPosition 为 null 时不选中
        } else {
            switch (viewType) {
                case -1:
                    TestIDUtils.setTestViewID(holder.itemView, comp, "Head");
                    if (holder.itemView instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) holder.itemView;
                        final int size = viewGroup.getChildCount();
                        for (int i = 0; i < size; i++) {
                            View view = viewGroup.getChildAt(i);
                            if (view != null) {
                                TestIDUtils.setTestViewID(viewGroup, view, new Object[]{Integer.valueOf(i)});
                            }
                        }
                    }
                    break;

                case -2:
                    TestIDUtils.setTestViewID(holder.itemView, comp, "More");
                    break;

                case -3:
                    TestIDUtils.setTestViewID(holder.itemView, comp, "PromptText");
                    break;

                case -5: {
                    // Prompt-image rows are numbered through the map, so each image gets its own
                    // test ID.
                    int imagePosition = comp.viewIndexMap.getPromptImageRowIndex(position);
                    TestIDUtils.setTestViewID(holder.itemView, comp, new Object[]{"PromptImage", Integer.valueOf(imagePosition)});
                    break;
                }

                case -4:
                    TestIDUtils.setTestViewID(holder.itemView, comp, "PageLoadTypeDB");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerViewHolder holder) {
        TestIDUtils.clearTestViewID(holder.itemView);

        // For data rows the row is unbound and the tag dropped, so a later recycle of the same
        // holder finds no row to unbind a second time.
        Object object = holder.itemView.getTag(R.id.component_row_index);
        if (object instanceof IRowInfo) {
            IRowInfo row = (IRowInfo) object;
            ListViewHelper.unbindListViewRow(row, holder.itemView);
            holder.itemView.setTag(R.id.component_row_index, null);
        }
    }

    @Override
    public int getItemCount() {
        // Count and type both come from the map, so a head, foot or prompt row changes both
        // together.
        return comp.viewIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comp.viewIndexMap.getRowType(position);
    }

    /**
     * 行的点击事件
     */
    @Override
    public void onClick(View v) {
        // The row is selected first, as onLongClick does, so the row-click script has its row.
        select(v);
        ChainTaskQueueEntry task = ChainTaskQueueEntry.newInstance(v);
        task.setComponent(comp);
        MetaRecyclerView metaRecyclerView = (MetaRecyclerView) comp.getMetaComp();
        task.addBaseScript(metaRecyclerView.getRowClick(), null, null);
        task.post();
    }

    /**
     * 行的长按事件
     */
    @Override
    public boolean onLongClick(View v) {
        select(v);
        ChainTaskQueueEntry task = ChainTaskQueueEntry.newInstance(v);
        task.setComponent(comp);
        MetaRecyclerView metaRecyclerView = (MetaRecyclerView) comp.getMetaComp();
        // The return value marks the long click as consumed only when a row double-click script
        // was added.
        boolean addEvent = task.addBaseScript(metaRecyclerView.getRowDblClick(), null, null);
        task.post();
        return addEvent;
    }

    private void select(View v) {
        // Expects the row tag set in onBindViewHolder. The focus-row-changed script is posted only
        // when setSelectPosition returns true, so when the touch listener and then onClick both
        // select the same row, the second call posts it only if a change is reported.
        boolean isChanged = comp.getListSelectManager().setSelectPosition(((IRowInfo) v.getTag(R.id.component_row_index)).getRowIndex());
        if (isChanged) {
            ChainTaskQueueEntry task = ChainTaskQueueEntry.newInstance(v);
            task.setComponent(comp);
            MetaRecyclerView metaRecyclerView = (MetaRecyclerView) comp.getMetaComp();
            task.addBaseScript(metaRecyclerView.getFocusRowChanged(), null, null);
            task.post();
        }
    }

    // 触摸行时先选中该行
    private class TouchListener implements View.OnTouchListener {
        private final View view;
        private final GestureDetectorCompat gesture;

        private TouchListener(View view) {
            this.view = view;
            this.gesture = new GestureDetectorCompat(view.getContext(), new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gesture.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the row's click and long-click
            // listeners still get it after the detector has selected the row.
            return false;
        }

        private class GestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // True only tells the detector the tap was handled; onTouch still returns false.
                select(view);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(view);
            }
        }
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
