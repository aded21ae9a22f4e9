/*
 * Describes a panel that flows its child components through table cells. A TableColumnCollection
 * child supplies the columns, the spacing fields and repeatCount set the spacing and repetition,
 * and all other children become components through MetaPanel. newLayout copies this into a
 * MetaFluidTableLayout: each table column becomes a layout column that keeps only its width, and
 * each component becomes a row index item that keeps only its key. clone copies the settings and
 * clones the column collection.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowIndex;

import java.util.LinkedList;

/**
 * Panel flowing its components through the cells of a table whose columns are given by a
 * TableColumnCollection, repeated repeatCount times across.
 */
public class MetaFluidTableLayoutPanel extends MetaPanel {
    public static final String TAG_NAME = "FluidTableLayoutPanel";

    /**
     * Null until a TableColumnCollection tag is read.
     */
    private MetaTableColumnCollection columnCollection = null;
    /**
     * Defaults are one repetition and zero for every gap and for row height. These values pass
     * unchanged to the layout and to clones.
     */
    private int repeatCount = 1;
    private int repeatGap = 0;
    private int rowGap = 0;
    private int columnGap = 0;
    private int rowHeight = 0;

    public MetaTableColumnCollection getColumnCollection() {
        return columnCollection;
    }

    public void setColumnCollection(MetaTableColumnCollection columnCollection) {
        this.columnCollection = columnCollection;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatGap() {
        return repeatGap;
    }

    public void setRepeatGap(int repeatGap) {
        this.repeatGap = repeatGap;
    }

    public int getRowGap() {
        return rowGap;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    public int getColumnGap() {
        return columnGap;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.FLUIDTABLELAYOUTPANEL;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        super.getChildMetaObjects(list);
        // Only the column collection follows MetaPanel's entries, because the int settings are not
        // child objects. It goes in an array because it may be null.
        addAll(list, new AbstractMetaObject[] { columnCollection });
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Checked before MetaPanel, so this tag is not sent to MetaComponentFactory. A second
        // TableColumnCollection replaces the first.
        if (MetaTableColumnCollection.TAG_NAME.equals(tagName)) {
            this.columnCollection = new MetaTableColumnCollection();
            return this.columnCollection;
        }
        return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
    }

    /**
     * A fluid table layout with the panel's spacing, one layout column per table column and one
     * row index item per component.
     */
    @Override
    public MetaFluidTableLayout newLayout() {
        MetaFluidTableLayout layout = new MetaFluidTableLayout();
        layout.setKey(this.key);
        layout.setRepeatCount(repeatCount);
        layout.setRepeatGap(repeatGap);
        layout.setRowGap(rowGap);
        layout.setColumnGap(columnGap);
        layout.setRowHeight(rowHeight);
        // A new collection is always made, so a panel without a column collection still gives the
        // layout an empty column collection rather than null.
        MetaLayoutColumnCollection columns = new MetaLayoutColumnCollection();
        if (columnCollection != null) {
            // Only the width carries over: two table columns give two layout columns with the same
            // widths, in the same order.
            for (MetaTableColumn tableColumn : columnCollection) {
                MetaLayoutColumn column = new MetaLayoutColumn();
                column.setWidth(tableColumn.getWidth());
                columns.add(column);
            }
        }
        layout.setColumnCollection(columns);
        // Row index items carry only the component key, in componentArray order. For example,
        // three components with two table columns give two layout columns and three items.
        for (MetaComponent c : this.componentArray) {
            MetaLayoutRowIndex item = new MetaLayoutRowIndex();
            item.setKey(c.getKey());
            layout.add(item);
        }
        return layout;
    }

    @Override
    public MetaFluidTableLayoutPanel clone() {
        MetaFluidTableLayoutPanel newObject = (MetaFluidTableLayoutPanel) super.clone();
        // The column collection is cloned when present and stays null otherwise; the int settings
        // are copied by value.
        newObject.setColumnCollection(columnCollection == null ? null : columnCollection.clone());
        newObject.setRepeatCount(repeatCount);
        newObject.setRepeatGap(repeatGap);
        newObject.setRowGap(rowGap);
        newObject.setColumnGap(columnGap);
        newObject.setRowHeight(rowHeight);
        return newObject;
    }

    @Override
    public MetaFluidTableLayoutPanel newInstance() {
        return new MetaFluidTableLayoutPanel();
    }
}
