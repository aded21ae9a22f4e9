/*
 * Builds Grid components from MetaGrid metadata. Processing adds a behavior whose progress step
 * does three things. It prepares a view handler that creates a white, linearly laid out
 * RecyclerView. It checks where group head and tail rows sit and passes every row to its own
 * builder. For DB paging, it seeds the form's filter map. The load step gives the handler to the
 * Grid, so progress must run first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.Grid;

public class GridBuilder extends BaseComponentBuilder<Grid, MetaGrid, IRecyclerViewImpl> {
    @Override
    protected Grid create(MetaGrid meta, IForm form, IListComponent iListComponent) {
        return new Grid(meta, form, iListComponent);
    }

    /**
     * 根据明细判断GroupHead和GroupTail对应的是哪个明细表，设置其的TableKey
     */
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaGrid metaGrid, ComponentMetaData<Grid, IRecyclerViewImpl> componentMetaData) throws Exception {
        super.onProcessMetaData(form, parent, metaGrid, componentMetaData);

        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Grid, IRecyclerViewImpl>() {
            // Written by progress and read by the Grid load. It is null before progress has run.
            private IViewHandler<IRecyclerViewImpl, MetaGrid> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                this.viewHandler = new IViewHandler<IRecyclerViewImpl, MetaGrid>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaGrid meta, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl recyclerView = new RecyclerViewImpl(context);
                        // A LinearLayoutManager built with only a context lays items out
                        // vertically.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setBackgroundColor(Color.WHITE);

                        /**
                         * 配置了InsideScroll时，按配置决定RecyclerView内部是否可以嵌套滚动
                         **/
                        Boolean insideScroll = meta.getInsideScroll();
                        // When InsideScroll is not configured, the RecyclerView keeps its default
                        // nested-scrolling setting.
                        if (insideScroll != null){
                            recyclerView.setNestedScrollingEnabled(insideScroll);
                        }
                        return recyclerView;
                    }
                };

                // Throws ClassCastException if the metadata being processed is not a MetaGrid.
                MetaGrid meta = MetaGrid.class.cast(metaData.getMeta());

                MetaGridRowCollection rowCollection = meta.getRowCollection();
                // A grid without a row collection skips both row validation and row processing,
                // but it still gets the DB paging setup below.
                if (rowCollection != null) {
                    int rowCount = rowCollection.size();
                    MetaGridRow row;
                    // A group head must sit directly before a row of type Detail and must have
                    // group column keys. A group tail must sit directly after a Detail row. Each
                    // takes that neighbour's table key. For example, [head, Detail row with key T,
                    // tail] gives both the head and the tail key T. A layout that breaks a rule
                    // throws ViewException 123, 124 or 125.
                    for (int idx = 0; idx < rowCount; idx++) {
                        row = rowCollection.get(idx);
                        if (row.isGroupHead()) {
                            // The check idx < rowCount - 1 keeps the look-ahead inside the list,
                            // so a group head in the last position is always rejected.
                            if (idx < rowCount - 1 && rowCollection.get(idx + 1).getRowType() == RowType.Detail) {
                                // A correctly placed head still fails when its group column keys
                                // are null or empty.
                                if (TextUtils.isEmpty(row.getGroupColumnKeys())) {
                                    throw new ViewException(ViewException.GROUP_ROW_NO_GROUP_COLUMN_KEYS, new ErrorInfo(R.string.GroupRowNoGroupColumnKeys, row.getKey()));
                                }
                                // The head copies the table key of the Detail row that follows it.
                                row.setTableKey(rowCollection.get(idx + 1).getTableKey());
                            } else {
                                throw new ViewException(ViewException.GROUP_HEAD_ROW_NOT_DEFINE_BEFORE_DETAIL_ROW, new ErrorInfo(R.string.GroupHeadRowNotDefineBeforeDetailRow, row.getKey()));
                            }
                        } else if (row.isGroupTail()) {
                            // The check idx > 0 keeps the look-back inside the list, so a group
                            // tail in the first position is always rejected.
                            if (idx > 0 && rowCollection.get(idx - 1).getRowType() == RowType.Detail) {
                                // The tail copies the table key of the Detail row before it.
                                row.setTableKey(rowCollection.get(idx - 1).getTableKey());
                            } else {
                                throw new ViewException(ViewException.GROUP_TAIL_ROW_NOT_DEFINE_AFTER_DETAIL_ROW, new ErrorInfo(R.string.GroupTailRowNotDefineAfterDetailRow, row.getKey()));
                            }
                        }

                        // Runs after any table key has been copied, so each group row reaches its
                        // builder already carrying its key. The grid metadata is passed as the
                        // parent. If a row throws, the rows after it are not processed.
                        UIBuilderMap.getBuilder(row).processMetaData(form, meta, row);
                    }
                }

                // Only for page load type DB with a non-empty table key: the filter map gets
                // pageRowCount as the maximum number of rows and a start row of 0.
                if (meta.getPageLoadType() == PageLoadType.DB) {
                    String tableKey = meta.getTableKey();
                    if (!TextUtils.isEmpty(tableKey)) {
                        // The filter map belongs to the form, and both values are stored under the
                        // grid's table key.
                        FilterMap filterMap = form.getFilterMap();
                        filterMap.setMaxRows(tableKey, meta.getPageRowCount());
                        // Each run of progress resets the start row to 0, so paging begins at the
                        // first row.
                        filterMap.setStartRow(tableKey, 0);
                    }
                }
            }

            @Override
            public void load(ComponentMetaData componentMetaData, Grid grid) {
                // Gives the grid the handler from progress. If load runs before progress, the grid
                // receives null.
                grid.setViewHandler(this.viewHandler);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl recyclerView) {

            }
        });
    }
}
