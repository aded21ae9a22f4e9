/*
 * Describes a grid layout read from XML: besides its span items it holds one row-definition and
 * one column-definition collection. createChildMetaObject routes each child tag. LayoutSpan items
 * go through addItem, while RowDefCollection and ColumnDefCollection tags each replace the
 * matching field with a fresh empty collection and return it. getChildMetaObjects exposes both
 * collections, and clone gives the copy clones of both.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;

import java.util.LinkedList;

/**
 * Grid layout: row and column definitions, and one span item per component.
 */
public class MetaGridLayout extends MetaComponentLayout<MetaLayoutSpan> {

    public static final String TAG_NAME = "GridLayout";

    /**
     * Both stay null until the matching child tag is read; a second tag of the same kind replaces
     * the earlier collection.
     */
    private MetaRowDefCollection rowDefCollection = null;
    private MetaColumnDefCollection columnDefCollection = null;

    public MetaRowDefCollection getRowDefCollection() {
        return rowDefCollection;
    }

    public void setRowDefCollection(MetaRowDefCollection rowDefCollection) {
        this.rowDefCollection = rowDefCollection;
    }

    public MetaColumnDefCollection getColumnDefCollection() {
        return columnDefCollection;
    }

    public void setColumnDefCollection(MetaColumnDefCollection columnDefCollection) {
        this.columnDefCollection = columnDefCollection;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_GRID;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Row definitions are listed before column definitions, and both are passed even while
        // still null.
        addAll(list, new AbstractMetaObject[] { rowDefCollection, columnDefCollection });
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (MetaLayoutSpan.TAG_NAME.equals(tagName)) {
            return addItem(new MetaLayoutSpan(), env, doc, node, flag, runType);
        } else if (MetaRowDefCollection.TAG_NAME.equals(tagName)) {
            // The returned collection is new and empty; this method reads nothing from its node.
            this.rowDefCollection = new MetaRowDefCollection();
            return this.rowDefCollection;
        } else if (MetaColumnDefCollection.TAG_NAME.equals(tagName)) {
            this.columnDefCollection = new MetaColumnDefCollection();
            return this.columnDefCollection;
        }
        return null;
    }

    @Override
    public MetaGridLayout clone() {
        MetaGridLayout result = (MetaGridLayout) super.clone();
        // The null checks let a layout without row or column definitions be copied; the span items
        // themselves come from the base clone.
        result.setRowDefCollection(rowDefCollection == null ? null : rowDefCollection.clone());
        result.setColumnDefCollection(columnDefCollection == null ? null : columnDefCollection.clone());
        return result;
    }

    @Override
    public MetaGridLayout newInstance() {
        return new MetaGridLayout();
    }
}
