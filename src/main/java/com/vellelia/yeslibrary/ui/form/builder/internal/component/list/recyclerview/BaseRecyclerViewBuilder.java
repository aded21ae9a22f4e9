/*
 * Adds a metadata behavior that turns a recycler view's column metadata into per-column component
 * metadata and applies list-wide settings to the component and its view. In progress it runs each
 * column's component through the builder that UIBuilderMap returns for it and indexes the results
 * by position and by key. It also reads the row top margin, the database paging filter, the prompt
 * text and image, and the row cell CSS attributes. With no columns and no bound table, it instead
 * wraps the item collection as one synthetic column. Both load methods read the fields that
 * progress fills, handing them to the component and setting scrolling and item animation on the
 * view.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.BaseRecyclerView;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.MetaListViewItemComponent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 列表视图Builder的基类<br/>
 *
 * @param <C> 组件
 * @param <M> 组件元数据
 * @param <I> IRecyclerViewImpl
 */
abstract class BaseRecyclerViewBuilder<C extends BaseRecyclerView<M, I>, M extends MetaRecyclerView, I extends IRecyclerViewImpl> extends BaseComponentBuilder<C, M, I> {

    /**
     * 获取行的CSS标签
     *
     * @return 返回行的CSS标签
     */
    @NonNull
    protected abstract String getRowCSSTag();

    /**
     * 处理元数据
     * @param form 表单
     * @param parent 父视图
     * @param meta 元数据
     * @param cmd 组件元数据
     * @throws Exception 异常信息
     */
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, M meta, ComponentMetaData<C, I> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);
        // State gathered in progress is kept in the fields of this anonymous behavior, a new
        // instance for each call, and both load methods read it back.
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<C, I>() {
            // Number of columns; it is reset to 1 when the item collection is wrapped as the only
            // column.
            private int columnCount;
            // Column keys by position, the reverse of columnMap.
            private String[] columnKeys;
            // Maps each column key to its index in cmdArray; if two columns share a key, the later
            // index wins.
            private HashMap<String, Integer> columnMap;
            // Processed metadata for each column, in column order.
            private ArrayList<ComponentMetaData> cmdArray;
            @Nullable
            private Integer rowMargin;
            @Nullable
            private Drawable promptImage;
            @Nullable
            private AttrsMap cellAttrsMap;
            private boolean hasItems;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaRecyclerView meta = (MetaRecyclerView) metadata.getMeta();
                MetaListViewColumnCollection columnCollection = meta.getColumnCollection();
                columnCount = columnCollection.size();

                cmdArray = new ArrayList<ComponentMetaData>(columnCount);
                // Capacity columnCount with load factor 1 lets the map hold every key without
                // resizing; for example, 3 columns give capacity 3 and a columnKeys array of
                // length 3.
                columnMap = new HashMap<String, Integer>(columnCount, 1);
                columnKeys = new String[columnCount];
                String key;
                MetaComponent metaComponent;
                ComponentMetaData cmd;
                for (int i = 0; i < columnCount; i++) {
                    metaComponent = columnCollection.get(i).getComponent();
                    // The caption is replaced by checkString's result for the ListViewColumn group
                    // and this key before the column's builder runs, so the built metadata sees
                    // the new caption.
                    metaComponent.setCaption(ViewI18NUtil.checkString(form, "ListViewColumn", metaComponent.getKey(), metaComponent.getCaption()));
                    // Each column is processed with the list meta as its parent.
                    cmd = UIBuilderMap.getBuilder(metaComponent).processMetaData(form, meta, metaComponent);
                    key = metaComponent.getKey();
                    cmdArray.add(cmd);
                    columnMap.put(key, i);
                    columnKeys[i] = key;
                }
                //尝试通过Row获取行的上边距
                MetaListViewRow row = meta.getRow();
                if (row != null) {
                    // Read only when a row exists; otherwise rowMargin keeps its null default.
                    rowMargin = ViewAttrsUtils.getFixSize(row.getTopMargin());
                }
                //分页加载，设置过滤的最大行数和起始行
                if (meta.getPageLoadType() == PageLoadType.DB) {
                    // With database paging, the form's filter for the bound table gets the page
                    // row count as max rows and 0 as the start row; for example, a page row count
                    // of 20 sets max rows 20 and start row 0. Nothing is set when the table key is
                    // empty.
                    String tableKey = meta.getTableKey();
                    if (!TextUtils.isEmpty(tableKey)) {
                        FilterMap filterMap = form.getFilterMap();
                        filterMap.setMaxRows(tableKey, meta.getPageRowCount());
                        filterMap.setStartRow(tableKey, 0);
                    }
                }
                // The prompt text is passed through checkString under the Prompt group and the
                // list key.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
                // With zero or negative prompt rows the drawable is never looked up and stays
                // null.
                if (meta.getPromptRowCount() > 0) {
                    promptImage = AppProxyHelper.getDrawable(metadata.getAppProxy(), meta.getPromptImage());
                }
                // Builds the cell attributes from the subclass's row CSS tag and the meta's row.
                cellAttrsMap = CSSAttrsHelper.newAttrsMap(form, getRowCSSTag(), meta.getRow());
                if (columnCount <= 0 && TextUtils.isEmpty(metadata.getTableKey())) {//没有列且没有绑定表
                    //列表视图项
                    MetaListViewItemCollection items = meta.getItemCollection();
                    if (items != null && items.size() >= 0) {
                        MetaListViewItemComponent ctrl = new MetaListViewItemComponent(items);
                        // The synthetic column key is the list key plus "#ListViewItem"; for
                        // example, "orders" becomes "orders#ListViewItem".
                        ctrl.setKey(meta.getKey() + "#" + "ListViewItem");
                        ctrl.setWidth(new DefSize(6, 0));
                        ctrl.setHeight(new DefSize(6, 0));
                        // The wrapper is processed like a real column, with the list meta as its
                        // parent.
                        cmd = UIBuilderMap.getBuilder(ctrl).processMetaData(form, meta, ctrl);
                        key = ctrl.getKey();
                        cmdArray.add(cmd);
                        // The loop above did not run, because columnCount was zero or less, so
                        // cmdArray and columnMap are empty here and this entry becomes index 0.
                        columnCount = 1;
                        columnKeys = new String[columnCount];
                        columnMap.put(key, 0);
                        columnKeys[0] = key;
                        hasItems = true;
                    }
                }
            }

            @Override
            public void load(ComponentMetaData metadata, C component) {
                // Passes the column structures and cell attributes built in progress to the
                // component.
                component.setColumnInfo(cmdArray, columnMap, columnCount, columnKeys, cellAttrsMap);
                component.setBaseRecyclerViewInfo(rowMargin, promptImage, hasItems);
            }

            @Override
            public void load(ComponentMetaData metadata, I impl) {
                MetaRecyclerView meta = (MetaRecyclerView) metadata.getMeta();
                // A nullable Boolean; null leaves the view's nested-scrolling setting unchanged.
                Boolean insideScroll = meta.getInsideScroll();
                if (insideScroll != null) {//嵌套滚动
                    impl.setNestedScrollingEnabled(insideScroll);
                }
                if (promptImage != null) {//如果有提示图片，则禁用滑动
                    ViewAttrsUtils.setScrollEnabled(impl.getLayoutManager(), false);
                }
                // The animator chosen by the meta's item-anim setting replaces the view's item
                // animator on every load.
                BaseItemAnimator animator = RecyclerViewAnimHelper.loadItemAnim(meta.getItemAnim());
                impl.setItemAnimator(animator);
            }
        });
    }
}
