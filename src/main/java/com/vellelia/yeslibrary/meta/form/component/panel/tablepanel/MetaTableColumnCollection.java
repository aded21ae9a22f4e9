/*
 * Gathers TableColumn entries in the order they are created, without keys, and is the parse target
 * for a TableColumnCollection element. When a child tag is reported, createChildMetaObject builds
 * a column, appends it and returns it.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableColumnCollection extends GenericNoKeyCollection<MetaTableColumn> {

    public static final String TAG_NAME = "TableColumnCollection";

    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public String getTagName() {
        return TAG_NAME;
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // Only the TableColumn tag name produces a child. Any other name, including null, returns
        // null and leaves the collection unchanged.
        if (MetaTableColumn.TAG_NAME.equals(tagName)) {
            MetaTableColumn column = new MetaTableColumn();
            // The column is appended before it is returned, so collection order follows the order
            // in which tags arrive. No preProcessMetaObject call is made here, unlike the layout
            // item factories.
            this.add(column);
            resultMetaObject = column;
            return resultMetaObject;
        }

        return resultMetaObject;
    }

    public MetaTableColumnCollection clone() {
        // The cast holds only if the base clone produces a MetaTableColumnCollection. Otherwise it
        // throws ClassCastException.
        return (MetaTableColumnCollection)super.clone();
    }

    public MetaTableColumnCollection newInstance() {
        return new MetaTableColumnCollection();
    }

}
