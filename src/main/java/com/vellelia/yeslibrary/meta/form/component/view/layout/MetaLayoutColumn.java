/*
 * Stores one column width for a fluid table layout as a leaf object with no children.
 * MetaLayoutColumnCollection creates and appends instances of it for LayoutColumn tags.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLayoutColumn extends AbstractMetaObject {
    /**
     * Null until setWidth is called. The copy made by clone receives this same DefSize reference.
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

    public static final String TAG_NAME = "LayoutColumn";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Every nested tag yields null, so a column never gets child objects.
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        return null;

    }

    /**
     * Builds a new column rather than calling super.clone, so only the width is carried into the
     * copy.
     */
    public MetaLayoutColumn clone() {
        MetaLayoutColumn result = new MetaLayoutColumn();
        result.setWidth(this.width);
        return result;
    }

    public MetaLayoutColumn newInstance() {
        return new MetaLayoutColumn();
    }
    
}
