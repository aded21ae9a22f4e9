/*
 * Builds a TableView from its metadata. create makes the component, and onProcessMetaData
 * registers a behavior whose progress pass does four things: it checks the order of the rows,
 * copies table keys onto group head and tail rows, works out a grid span count, and sends each
 * row's metadata through that row's own builder. The two load overloads then give these results to
 * the component and to its recycler view implementation. progress must therefore run before either
 * load; until it does, spanCount is 0 and viewHandler is null.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewFrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableView;

public class TableViewBuilder extends BaseComponentBuilder<TableView, MetaTableView, IRecyclerViewImpl> {

    @Override
    protected TableView create(MetaTableView meta, IForm form, IListComponent parent) {
        return new TableView(meta, form, parent);
    }

    /**
     * The superclass processing runs first, then the table-specific behavior is added on top of
     * it.
     */
    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaTableView metaTableView,
                                     ComponentMetaData<TableView, IRecyclerViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, metaTableView, cmd);

        // The fields below are filled in by progress and read by both load methods, so each
        // metadata object carries its own span count and handler.
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<TableView, IRecyclerViewImpl>() {
            // Grid column count for the layout manager; 1 means a plain vertical list.
            private int spanCount;
            private IViewHandler<IRecyclerViewImpl, MetaTableView> viewHandler;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {

                // Only the factory is stored here; the recycler view itself is built when the
                // handler's createImpl is called with a Context.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaTableView>() {

                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaTableView meta, ComponentMetaData metaData) {
                        IRecyclerViewImpl recyclerViewImpl = null;
                        // Indicators and hover heads need the frame-layout wrapper; without either
                        // one a bare recycler view is used.
                        if (meta.isIndicator() || meta.isHoverHead()) {
                            recyclerViewImpl = new RecyclerViewFrameLayoutImpl(context);
                        } else {
                            recyclerViewImpl = new RecyclerViewImpl(context);
                        }
                        recyclerViewImpl.setBackgroundColor(Color.WHITE);
                        // A null insideScroll leaves nested scrolling at the view's default; only
                        // an explicit true or false is applied.
                        Boolean insideScroll = meta.getInsideScroll();
                        if (insideScroll != null){
                            recyclerViewImpl.setNestedScrollingEnabled(insideScroll);
                        }
                        return recyclerViewImpl;
                    }
                };

                MetaTableView meta = (MetaTableView) metadata.getMeta();
                MetaTableRowCollection rows = meta.getRows();
                // A table with no row collection is laid out as a single-column list.
                if (null == rows) {
                   spanCount = 1;
                } else {
                    // Starts at 1 and is only multiplied by tiled detail rows, so it stays 1 when
                    // there are none.
                    int tmpSpanCount = 1;
                    int rowsCount = rows.size();
                    for (int i= 0; i<rowsCount; i++) {
                        MetaTableRow row = rows.get(i);
                        switch (row.getRowType()) {
                            case TableViewRowType.Group:
                            {
                                // A group head row (Group) must be directly followed by a detail
                                // row (Detail) and must have group column keys. It takes that
                                // detail row's table key.
                                if (i<rowsCount -1 && rows.get(i+1).getRowType() == TableViewRowType.Detail) {
                                    // The group-column-key check only runs once the row after is
                                    // known to be a Detail row; a Group row in last position or
                                    // before any other type fails with the head-row error instead.
                                    if (TextUtils.isEmpty(row.getGroupColumnKeys())) {
                                        throw new ViewException(ViewException.GROUP_ROW_NO_GROUP_COLUMN_KEYS, new ErrorInfo(
                                                R.string.GroupRowNoGroupColumnKeys, row.getKey()));
                                    }
                                    // The table key is copied before the row's own builder runs
                                    // below, so that builder already sees it.
                                    row.setTableKey(rows.get(i+1).getTableKey());
                                } else {
                                    throw new ViewException(ViewException.GROUP_HEAD_ROW_NOT_DEFINE_BEFORE_DETAIL_ROW, new ErrorInfo(
                                            R.string.GroupHeadRowNotDefineBeforeDetailRow, row.getKey()));
                                }
                                break;
                            }
                            case TableViewRowType.GroupTail:
                            {
                                // A group tail row (GroupTail) must directly follow a detail row
                                // and takes its table key.
                                if (i>0 && rows.get(i-1).getRowType() == TableViewRowType.Detail) {
                                    // The i>0 check keeps a GroupTail in first position from
                                    // reading index -1; it throws instead.
                                    row.setTableKey(rows.get(i-1).getTableKey());
                                } else {
                                    throw new ViewException(ViewException.GROUP_TAIL_ROW_NOT_DEFINE_AFTER_DETAIL_ROW, new ErrorInfo(
                                            R.string.GroupTailRowNotDefineAfterDetailRow, row.getKey()));
                                }
                                break;
                            }
                            case TableViewRowType.Detail: //大列的情况下，每一个detail row 的应该是一致的，
                            {
                                // Non-tiled detail rows and all fixed rows leave the span count
                                // unchanged. For tiled rows, the count is multiplied whenever it
                                // is not already a multiple of the row's columns. Example: start
                                // at 1, then a tiled row with 3 columns makes 3, another with 3
                                // keeps 3 (3%3 is 0), and one with 2 gives 6. Then a row with 4
                                // gives 24, because 6%4 is 2.
                                if (row.getStyle() == TableRowStyle.Tiled) {
                                    int columnCount = row.getColumnCount();
                                    if (tmpSpanCount <columnCount || tmpSpanCount%columnCount != 0) {
                                        tmpSpanCount *= columnCount;
                                    }
                                }
                                break;
                            }
                        }
                        // Every row, whatever its type, is processed through its own builder after
                        // its table key has been fixed up, with the table as parent.
                        UIBuilderMap.getBuilder(row).processMetaData(form,meta, row);
                    }
                    // The field is only set after all rows pass validation, so a thrown
                    // ViewException leaves it unassigned.
                    spanCount = tmpSpanCount;
                }
            }

            @Override
            public void load(ComponentMetaData metadata, TableView component) {
                // Hands over the factory from progress; the component uses it to create its
                // recycler view.
                component.setViewHandler(viewHandler);
                component.setTableViewInfo(spanCount);
            }

            @Override
            public void load(ComponentMetaData metadata, IRecyclerViewImpl impl) {
                // A span count above 1 means at least one tiled detail row, so a grid is used;
                // otherwise a linear list.
                if (spanCount > 1) {
                    impl.setLayoutManager(new GridLayoutManager(impl.getContext(),spanCount));
                } else {
                    impl.setLayoutManager(new LinearLayoutManager(impl.getContext()));
                }

                //加载动画
                BaseItemAnimator itemAnimator = RecyclerViewAnimHelper.loadItemAnim(((MetaTableView)metadata.getMeta()).getItemAnim());
                // The animator is chosen from the table's itemAnim setting through
                // RecyclerViewAnimHelper.
                impl.setItemAnimator(itemAnimator);
            }
        });
    }
}
