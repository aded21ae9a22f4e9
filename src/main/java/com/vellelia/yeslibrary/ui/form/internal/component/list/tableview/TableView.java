/*
 * Builds a list component that turns the table's meta rows into row components, links group head
 * and tail rows to the detail rows they frame, and shows them through a RecyclerView fed by
 * TableViewAdapter. The constructor builds and links the rows and sets up the index map;
 * onCreateImpl adds an optional floating group header and side indicator over the list; onBindImpl
 * attaches the adapter, span lookup and scroll listeners; onRefreshImpl rebuilds the index map
 * before notifying; onUnBindImpl detaches all of it. The floating header's state,
 * currentGroupIndex, is shared by the scroll callback and the data-change path.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

public class TableView extends BaseComponent<MetaTableView, IRecyclerViewImpl, Void> {

    /**
     * Indicator width in dp, turned into pixels by MetricsUtil.dip2px when the indicator is laid
     * out.
     */
    private static final int INDICATOR_WIDTH = 20;
    /**
     * Tags let later bind, refresh and unbind steps find the child views added in onCreateImpl
     * with findViewWithTag.
     */
    private final String TAG_RECYCLER_VIEW = getTag() + "RecyclerView";
    private final String TAG_INDICATOR_VIEW = getTag() + "IndicatorView";
    private final String TAG_HOVER_HEAD_VIEW = getTag() + "HoverHeadView";

    @Nullable
    final TableViewDBPageLoadScrollListener dBPageLoadScrollListener;
    int spanCount;

    final RecyclerViewLastPositionManager lastPositionManager;
    /**
     * Built rows in meta order; getRowType results from viewIndexMap are used as indexes into this
     * array.
     */
    final IComponent[] rows;
    final boolean hasGroupRow;
    final TableViewGroupRow indicatorGroupRow;
    final TableViewIndexMap viewIndexMap;
    private final SpanLookup spanLookup;
    private HoverHeadScrollListener hoverHeadScrollListener;
    /**
     * Adapter position of the group now shown in the floating header, or null when none is shown
     * or a redraw is forced.
     */
    private Integer currentGroupIndex;

    public TableView(MetaTableView meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        MetaTableRowCollection metaRows = meta.getRows();
        // With no meta rows, the table gets an empty row array and an index map with hover head
        // and indicator turned off.
        if (metaRows == null || metaRows.size() == 0) {
            rows = new IComponent[0];
            viewIndexMap = new TableViewIndexMap(null, rows, false, false);
            hasGroupRow = false;
            indicatorGroupRow = null;
            dBPageLoadScrollListener = null;
        } else {
            boolean hasGroupRow = false;
            TableViewGroupRow indicatorGroupRow = null;
            TableViewDetailRow dBPageLoadDetailRow = null;
            final int size = metaRows.size();
            rows = new IComponent[size];
            for (int i = 0; i < size; i++) {
                MetaTableRow metaRow = metaRows.get(i);
                IComponent row = UIBuilderMap.getBuilder(metaRow).build(metaRow, form, parent);
                if (row instanceof TableViewRow) {
                    ((TableViewRow) row).setTableView(this, i);
                    if (row instanceof TableViewGroupRow) {
                        hasGroupRow = true;
                        switch (metaRow.getRowType()) {
                            case TableViewRowType.Group:
                                // Only a Group row flagged as indicator is kept; if several are
                                // flagged, the last one wins.
                                if (metaRow.isIndicator()) {
                                    indicatorGroupRow = (TableViewGroupRow) row;
                                }
                                break;
                            case TableViewRowType.GroupTail: {
                                TableViewGroupRow groupRow = (TableViewGroupRow) row;
                                // A GroupTail row closes the group opened by the row just
                                // before it. That previous row must be a TableViewDetailRow, and
                                // this cannot be the first row.
                                TableViewDetailRow detailRow = (TableViewDetailRow) rows[i - 1];
                                groupRow.setDetailRow(detailRow);
                                detailRow.setGroupTailRow(groupRow);
                                break;
                            }
                            default:
                                break;
                        }
                    } else if (row instanceof TableViewDetailRow) {
                        // A detail row right after a Group row becomes that group's detail row.
                        // The cast assumes the Group row was built as a TableViewGroupRow.
                        if (i > 0 && metaRows.get(i - 1).getRowType() == TableViewRowType.Group) {
                            TableViewGroupRow groupRow = (TableViewGroupRow) rows[i - 1];
                            TableViewDetailRow detailRow = (TableViewDetailRow) row;
                            groupRow.setDetailRow(detailRow);
                            detailRow.setGroupHeadRow(groupRow);
                        } else if (metaRow.getPageLoadType() == PageLoadType.DB && metaRow.getPageRowCount() > 0 && i == size - 1) {
                            dBPageLoadDetailRow = (TableViewDetailRow) row;
                        }
                    }
                } else if (row instanceof TableViewFixRow) {
                    ((TableViewFixRow) row).setTableView(this);
                }
                rows[i] = row;
            }
            // The map turns adapter positions into row types and row indexes; hover head and
            // indicator flags change how it indexes groups.
            viewIndexMap = new TableViewIndexMap(meta.getRows(), rows, meta.isHoverHead(), meta.isIndicator());
            this.hasGroupRow = hasGroupRow;
            this.indicatorGroupRow = indicatorGroupRow;
            if (dBPageLoadDetailRow == null) {
                dBPageLoadScrollListener = null;
            } else {
                dBPageLoadScrollListener = new TableViewDBPageLoadScrollListener(dBPageLoadDetailRow);
                String tableKey = dBPageLoadDetailRow.getComponentMetaData().getTableKey();
                // Seeds the form's filter for this table with the first page: for a page row count
                // of 20, max rows becomes 20 and the start row 0.
                if (!TextUtils.isEmpty(tableKey)) {
                    FilterMap filterMap = form.getFilterMap();
                    filterMap.setMaxRows(tableKey, dBPageLoadDetailRow.getMetaComp().getPageRowCount());
                    filterMap.setStartRow(tableKey, 0);
                }
            }
        }
        lastPositionManager = new RecyclerViewLastPositionManager();
        // spanCount must already exceed 1 when construction reaches this point; a later
        // setTableViewInfo call does not create a span lookup.
        if (spanCount > 1) {
            spanLookup = new SpanLookup(this);
        } else {
            spanLookup = null;
        }
    }

    @Override
    protected void onCreateImpl(@NonNull IRecyclerViewImpl impl) throws Exception {
        super.onCreateImpl(impl);
        // The overlays are only added when the impl is a FrameLayout; the rest of the class still
        // looks them up by tag, so other impls lack them.
        if (impl instanceof FrameLayout) {
            //noinspection ConstantConditions
            ((FrameLayout) impl).getChildAt(0).setTag(TAG_RECYCLER_VIEW);
            Context context = impl.getContext();
            if (meta.isHoverHead()) {
                RelativeLayout headView = new RelativeLayout(context);
                headView.setTag(TAG_HOVER_HEAD_VIEW);
                // Hidden until refreshHeadView finds a group at the top of the list.
                headView.setVisibility(View.GONE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                impl.addView(headView, lp);
            }
            if (meta.isIndicator()) {
                IndicatorView indicatorView = new IndicatorView(context);
                indicatorView.setTag(TAG_INDICATOR_VIEW);
                // The width is in pixels after conversion; -1 is MATCH_PARENT, so the indicator
                // spans the full height at the right edge.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(MetricsUtil.dip2px(INDICATOR_WIDTH), -1);
                lp.gravity = Gravity.END;
                impl.addView(indicatorView, lp);

                // Inflated with the impl as parent but not attached, so it gets FrameLayout params
                // whose gravity can be set before it is added.
                TextView centerView = (TextView) LayoutInflater.from(context).inflate(R.layout.component_table_view_indicator_center_view, (ViewGroup) impl, false);
                indicatorView.init(this, centerView);
                lp = (FrameLayout.LayoutParams) centerView.getLayoutParams();
                lp.gravity = Gravity.CENTER;
                impl.addView(centerView);
            }
        }
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        RecyclerView.LayoutManager manager = impl.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(spanLookup);
        }
        // A new adapter is created on each bind, so no adapter state carries over between binds.
        impl.setAdapter(new TableViewAdapter(this));
        lastPositionManager.bindImpl(impl);
        if (meta.isHoverHead()) {
            //noinspection ConstantConditions
            RelativeLayout headView = (RelativeLayout) impl.findViewWithTag(TAG_HOVER_HEAD_VIEW);
            // The listener is kept in a field so onUnBindImpl can remove this exact instance.
            impl.addOnScrollListener(hoverHeadScrollListener = new HoverHeadScrollListener(headView));
        }
        if (meta.isIndicator()) {
            //noinspection ConstantConditions
            IndicatorView indicatorView = (IndicatorView) impl.findViewWithTag(TAG_INDICATOR_VIEW);
            TestIDUtils.setTestViewID((View) impl, indicatorView, "Indicator");
        }
        if (dBPageLoadScrollListener != null) {
            // The paging listener is the same object on every bind, so it must be removed on
            // unbind to avoid adding it twice.
            impl.addOnScrollListener(dBPageLoadScrollListener);
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // The index map is recomputed before the adapter is notified, so the adapter and header
        // read positions from the new data.
        viewIndexMap.notifyDataChange();
        notifyDataSetChanged(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        // Each row is unbound first, releasing its views before the list's own listeners and
        // position manager are detached.
        for (IComponent row : rows) {
            row.unBindImpl();
        }
        lastPositionManager.unBindImpl(impl);
        if (hoverHeadScrollListener != null) {
            impl.removeOnScrollListener(hoverHeadScrollListener);
        }
        if (dBPageLoadScrollListener != null) {
            impl.removeOnScrollListener(dBPageLoadScrollListener);
        }
        if (meta.isHoverHead()) {
            //noinspection ConstantConditions
            RelativeLayout headView = (RelativeLayout) impl.findViewWithTag(TAG_HOVER_HEAD_VIEW);
            TestIDUtils.clearTestViewID(headView);
        }
        if (meta.isIndicator()) {
            IndicatorView indicatorView = (IndicatorView) impl.findViewWithTag(TAG_INDICATOR_VIEW);
            TestIDUtils.clearTestViewID(indicatorView);
        }
    }

    @Override
    public int getComponentType() {
        return ControlType.TABLEVIEW;
    }

    public void setTableViewInfo(int spanCount) {
        this.spanCount = spanCount;
    }

    void notifyDataSetChanged() {
        // No-op while the component has no bound impl.
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            notifyDataSetChanged(impl);
        }
    }

    private void notifyDataSetChanged(IRecyclerViewImpl impl) {
        // Order matters: the adapter is notified first, then the last-position state, indicator
        // and header are brought in line with it.
        impl.getAdapter().notifyDataSetChanged();
        lastPositionManager.notifyLastPositionChanged(impl);
        if (meta.isIndicator()) {
            //noinspection ConstantConditions
            IndicatorView indicatorView = (IndicatorView) impl.findViewWithTag(TAG_INDICATOR_VIEW);
            indicatorView.refresh(this);
        }
        if (hoverHeadScrollListener != null) {
            // Clearing the index plus mustRefresh forces the header content to be rebuilt even if
            // the same group stays on top.
            currentGroupIndex = null;
            refreshHeadView((RecyclerView) impl.findViewWithTag(TAG_RECYCLER_VIEW), (ViewGroup) impl.findViewWithTag(TAG_HOVER_HEAD_VIEW), true);
        }
    }

    private class HoverHeadScrollListener extends RecyclerView.OnScrollListener {

        @NonNull
        private final RelativeLayout headView;

        private HoverHeadScrollListener(@NonNull RelativeLayout headView) {
            this.headView = headView;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            refreshHeadView(recyclerView, headView, false);
        }
    }

    /**
     * Finds the group at the top of the list, shows it in the header, and pushes the header up
     * when the next group reaches it. Example: header height 60, and the view 60 pixels below the
     * top starts a different group with its top at 40, so translationY is 40 - 60 = -20 and the
     * header slides up 20 pixels.
     */
    private void refreshHeadView(RecyclerView rv, ViewGroup headView, boolean mustRefresh) {
        int translationY = 0;
        Integer groupPosition = null;
        // The view under the list's top-left point decides which group the header shows; if none
        // is found, the header is hidden.
        View firstView = ViewAttrsUtils.findChildViewUnder(rv, rv.getX(), rv.getY());
        if (firstView != null) {
            int position = rv.getChildAdapterPosition(firstView);
            groupPosition = viewIndexMap.getGroupPosition(position);
            if (groupPosition != null) {
                // Probes the point one header height below the top to see whether a different
                // group is about to meet the header.
                View backView = rv.findChildViewUnder(rv.getX(), rv.getY() + headView.getHeight());
                if (backView != null) {
                    Integer backGroupPosition = viewIndexMap.getGroupPosition(rv.getChildAdapterPosition(backView));
                    if (backGroupPosition != null && !backGroupPosition.equals(groupPosition)) {
                        translationY = backView.getTop() - headView.getHeight();
                    }
                }
            }
        }
        if (groupPosition != null) {
            // Header content is rebuilt only when the group changes or a refresh forces it; the
            // translation is updated on every scroll.
            if (mustRefresh || !groupPosition.equals(currentGroupIndex)) {
                currentGroupIndex = groupPosition;
                headView.setVisibility(View.VISIBLE);
                refreshHeadView(groupPosition, headView);
            }
            headView.setTranslationY(translationY);
        } else {
            headView.setVisibility(View.GONE);
            currentGroupIndex = null;
            // Test IDs are cleared so a hidden header no longer answers to the last group's ID.
            TestIDUtils.clearTestViewID(headView);
        }
    }

    /**
     * Shows the given group's row in the header by binding that row's root component to a header
     * view for a moment.
     */
    private void refreshHeadView(int groupPosition, ViewGroup headView) {
        int rowType = viewIndexMap.getRowType(groupPosition);
        // rowType is an index into rows, picking the row component that built this group position.
        TableViewRow groupTableRow = (TableViewRow) rows[rowType];
        int rowIndex = viewIndexMap.getRowIndex(groupPosition);
        groupTableRow.loadRowViewInfo(rowIndex, headView);
        IComponent rootComp = groupTableRow.getRowInfo(rowIndex).getComponent(0);
        if (rootComp != null) {
            View view = headView.getChildAt(0);
            //noinspection ConstantConditions
            if (view == null || !rootComp.getKey().equals(view.getTag(R.id.component_key))) {
                if (view != null) {
                    headView.removeAllViews();
                }
                Context context = headView.getContext();
                try {
                    view = rootComp.createView(context);
                    if (view != null) {
                        rootComp.loadMeta(view);
                        RelativeLayout.LayoutParams lp = ViewAttrsUtils.generateRelativeLayoutLayoutParams(view.getLayoutParams());
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        headView.addView(view, lp);
                        // For the first group, a layout pass is queued on the header's message
                        // loop after the view is added.
                        if (groupPosition == 0) {
                            headView.post(new Runnable() {
                                @Override
                                public void run() {
                                    headView.requestLayout();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // On a creation error the error is shown and the method returns before any
                    // binding, so the header keeps its old content.
                    DialogHelper.showError(context, e);
                    return;
                }
            }
            // The root component may be bound to a list cell. Its current impl is saved, the
            // component is unbound, bound to the header view and refreshed, then unbound again and
            // returned to the saved impl, so the cell keeps working.
            IComponentImpl impl = rootComp.getImpl();
            if (impl != null) {
                rootComp.unBindImpl();
            }
            rootComp.bindView(view);
            rootComp.refreshImpl();
            TestIDUtils.setTestViewID(headView, groupTableRow, rowIndex);
            TestIDUtils.addTestViewID(headView, "$HoverHead");
            rootComp.unBindImpl();
            if (view != null) {
                // Stores the key on the view so the next call can tell whether this view can be
                // reused.
                view.setTag(R.id.component_key, rootComp.getKey());
            }
            if (impl != null) {
                rootComp.bindImpl(impl);
            }
        }
    }
}
