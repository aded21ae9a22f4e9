/*
 * Builds one grid row component from MetaGridRow metadata, choosing the row class from the row
 * type, and prepares the row's cells. In its behavior's progress step, every cell's root component
 * goes to the builder for that component. For list metadata, progress also keeps each cell's
 * processed metadata, a key-to-index map, the column count and the keys in cell order. It then
 * localizes each check rule's error text. The component load passes the column data only to rows
 * that are BaseListComponent instances.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridFixRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridGroupRow;

import java.util.ArrayList;
import java.util.HashMap;

public class GridRowBuilder extends BaseComponentBuilder<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, MetaGridRow, IViewGroupImpl> {
    @Override
    protected BaseComponent<MetaGridRow, IViewGroupImpl, Void> create(MetaGridRow meta, IForm form, IListComponent iListComponent) {
        // Group becomes a group row only when it is flagged as a group head or tail. Otherwise it
        // becomes a fix row. Detail becomes a detail row, and any other type falls back to a fix
        // row.
        switch (meta.getRowType()) {
            case RowType.Group:
                if (!meta.isGroupHead() && !meta.isGroupTail()) {
                    return new GridFixRow(meta, form, iListComponent);
                } else {
                    return new GridGroupRow(meta, form, iListComponent);
                }
            case RowType.Detail:
                return new GridDetailRow(meta, form, iListComponent);
            default:
                return new GridFixRow(meta, form, iListComponent);
        }
    }

    @Override
    protected boolean loadBaseViewInfoOnLoadMeta(ComponentMetaData componentMetaData) {
        // Throws ClassCastException if the metadata is not a MetaGridRow.
        MetaGridRow metaComp = MetaGridRow.class.cast(componentMetaData.getMeta());
        // Rows of type Group and Detail skip loading base view info. Every other type defers to the
        // base builder.
        if (metaComp.getRowType() == RowType.Detail || metaComp.getRowType() == RowType.Group) {
            return false;
        }

        return super.loadBaseViewInfoOnLoadMeta(componentMetaData);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaGridRow row, ComponentMetaData<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, IViewGroupImpl> componentMetaData) throws Exception {
        super.onProcessMetaData(form, parent, row, componentMetaData);

        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, IViewGroupImpl>() {
            // The four fields below are filled only when the metadata is a list. Otherwise they
            // stay null or 0.
            private ArrayList<ComponentMetaData> cmdArray;
            private HashMap<String, Integer> columnMap;
            private int columnCount;
            private String[] columnKeys;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                MetaGridRow rowMeta = (MetaGridRow) metaData.getMeta();

                ArrayList<MetaGridCell> gridCellsArray = rowMeta.getCellArray();
                if (metaData.isList()) {
                    // The count comes from the cell list, so a row with no cells yields empty
                    // structures and a count of 0.
                    this.columnCount = gridCellsArray.size();
                    this.cmdArray = new ArrayList<>(this.columnCount);
                    // The capacity matches the column count and the load factor is 1, so the map
                    // holds every key without resizing.
                    this.columnMap = new HashMap<>(this.columnCount, 1f);
                    this.columnKeys = new String[this.columnCount];
                    for (int index = 0; index < this.columnCount; index++) {
                        MetaComponent metaNew = gridCellsArray.get(index).getRoot();

                        ComponentMetaData cmd = UIBuilderMap.getBuilder(metaNew).processMetaData(form, rowMeta, metaNew);
                        String columnKey = metaNew.getKey();
                        this.cmdArray.add(cmd);
                        // With duplicate keys, the later index replaces the earlier one in
                        // columnMap, while cmdArray and columnKeys keep both entries. For example,
                        // keys [A, B, A] give the map {A=2, B=1} and three stored entries.
                        this.columnMap.put(columnKey, index);
                        this.columnKeys[index] = columnKey;
                    }
                } else {
                    // Non-list rows still process every cell, but they keep none of the results.
                    for (MetaGridCell gridCell : gridCellsArray) {
                        MetaComponent metaNew = gridCell.getRoot();

                        UIBuilderMap.getBuilder(metaNew).processMetaData(form, rowMeta, metaNew);
                    }
                }

                MetaUICheckRuleCollection ruleCollection = rowMeta.getCheckRuleCollection();
                if (ruleCollection != null) {
                    IAppProxy appProxy = form.getAppProxy();
                    for (MetaUICheckRule checkRule : ruleCollection) {
                        // Replaces each rule's error info with the form's locale string, looked up
                        // by the rule's string ID in the "Error" group. The current error info is
                        // passed along in the same call, and the locale comes from the app data.
                        checkRule.setErrorInfo(MetaUtil.getFormLocaleString(appProxy.getMetaFactory(), appProxy.getAppData().getLocale(), form.getKey(), "Error", checkRule.getStringID(), checkRule.getErrorInfo()));
                    }
                }
            }

            @Override
            public void load(ComponentMetaData componentMetaData, BaseComponent<MetaGridRow, IViewGroupImpl, Void> component) {
                // Rows that are not BaseListComponent instances ignore the collected column
                // fields.
                if (component instanceof BaseListComponent) {
                    ((BaseListComponent) component).setColumnInfo(this.cmdArray, this.columnMap, this.columnCount, this.columnKeys, componentMetaData.getAttrsMap());
                }
            }

            // The row's view group needs nothing at load time.
            @Override
            public void load(ComponentMetaData componentMetaData, IViewGroupImpl viewGroup) {

            }
        });
    }
}
