/*
 * Leaf object holding one row height. It creates no children and reports none.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLayoutRow extends AbstractMetaObject {
    /**
     * Null until setHeight is called. Copies share this DefSize reference.
     */
    private DefSize height = null;

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public void setHeight(DefSize value) {
        height = value;
    }

    public DefSize getHeight() {
        return height;
    }

    public static final String TAG_NAME = "LayoutRow";

    public String getTagName() {
        return TAG_NAME;
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        return null;

    }

    /**
     * Creates the copy through newInstance instead of super.clone, so the height is the only value
     * carried over.
     */
    public MetaLayoutRow clone() {
        MetaLayoutRow result = newInstance();
        result.setHeight(this.height);
        return result;
    }

    public MetaLayoutRow newInstance() {
        return new MetaLayoutRow();
    }

}
