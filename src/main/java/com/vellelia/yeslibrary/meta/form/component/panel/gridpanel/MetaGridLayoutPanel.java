/*
 * Describes a panel that places its child components on a grid. Reading a GridLayoutPanel element
 * fills the row and column definition collections from their own tags and makes every other child
 * a component through MetaPanel. newLayout combines the two collections with each component's X,
 * Y, XSpan and YSpan to build a MetaGridLayout. clone clones both collections on top of
 * MetaPanel's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

import java.util.LinkedList;

/**
 * Panel placing its components on a grid given by row and column definitions; each component
 * gives its cell with X, Y, XSpan and YSpan.
 */
public class MetaGridLayoutPanel extends MetaPanel {
    public static final String TAG_NAME = "GridLayoutPanel";

    /**
     * Both stay null when the element has no matching child; newLayout and getChildMetaObjects
     * pass that null on, and clone keeps it.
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
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.GRIDLAYOUTPANEL;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        super.getChildMetaObjects(list);
        // Listed after MetaPanel's entries, with the row definitions before the column
        // definitions.
        addAll(list, new AbstractMetaObject[] { rowDefCollection, columnDefCollection });
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Checked before MetaPanel, whose factory would throw for these tags if it took them as
        // component tags. A repeated collection tag replaces the earlier collection.
        if (MetaRowDefCollection.TAG_NAME.equals(tagName)) {
            this.rowDefCollection = new MetaRowDefCollection();
            return this.rowDefCollection;
        } else if (MetaColumnDefCollection.TAG_NAME.equals(tagName)) {
            this.columnDefCollection = new MetaColumnDefCollection();
            return this.columnDefCollection;
        }
        return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
    }

    /**
     * A grid layout sharing the panel's row and column definitions, with one span per component.
     */
    @Override
    public MetaGridLayout newLayout() {
        MetaGridLayout layout = new MetaGridLayout();
        layout.setKey(this.key);
        layout.setRowDefCollection(rowDefCollection);
        layout.setColumnDefCollection(columnDefCollection);
        // One span per component, in componentArray order. For example, a component with X 1, Y 0,
        // XSpan 2 and YSpan 1 gives a span holding its key and those four values.
        for (MetaComponent c : this.componentArray) {
            MetaLayoutSpan item = new MetaLayoutSpan();
            item.setKey(c.getKey());
            item.setX(c.getX());
            item.setY(c.getY());
            item.setXSpan(c.getXSpan());
            item.setYSpan(c.getYSpan());
            layout.add(item);
        }
        return layout;
    }

    @Override
    public MetaGridLayoutPanel clone() {
        MetaGridLayoutPanel newObject = (MetaGridLayoutPanel) super.clone();
        // Each collection is cloned when present, so the copy's definitions can change without
        // touching this panel's; null stays null.
        newObject.setRowDefCollection(rowDefCollection == null ? null : rowDefCollection.clone());
        newObject.setColumnDefCollection(columnDefCollection == null ? null : columnDefCollection.clone());
        return newObject;
    }

    @Override
    public MetaGridLayoutPanel newInstance() {
        return new MetaGridLayoutPanel();
    }
}
