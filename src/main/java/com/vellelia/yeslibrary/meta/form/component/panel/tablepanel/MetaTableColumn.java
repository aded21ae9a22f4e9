/*
 * Stores the width of one table column as a leaf metadata object. It creates no children from
 * nested tags and reports none. MetaTableColumnCollection creates and appends instances of it when
 * it meets a TableColumn tag.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableColumn extends AbstractMetaObject {
    /**
     * Null until setWidth is called. The copy made by clone gets this same DefSize reference.
     */
    private DefSize width = null;
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public void setWidth(DefSize value) {
        width = value;
    }

    public DefSize getWidth() {
        return width;
    }

    public static final String TAG_NAME = "TableColumn";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Returning null for every tag name means no nested element ever becomes a child of a column.
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        return null;

    }

    /**
     * Builds a fresh object instead of calling super.clone, so the width is the only value copied.
     * Anything held by the base class starts as a newly constructed column has it.
     */
    public MetaTableColumn clone() {
        MetaTableColumn result = new MetaTableColumn();
        result.setWidth(this.width);
        return result;
    }

    public MetaTableColumn newInstance() {
        return new MetaTableColumn();
    }
    
}
