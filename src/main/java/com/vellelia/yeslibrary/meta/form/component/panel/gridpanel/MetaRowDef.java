/*
 * Holds the height of one grid-panel row as read from a RowDef element. It accepts no child
 * elements, so createChildMetaObject always returns null and getChildMetaObjects adds nothing, and
 * the height is null until set.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowDef extends AbstractMetaObject {
    private DefSize height = null;
    public static final String TAG_NAME = "RowDef";
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> al) {

    }
    
    @Override
    public String getTagName() {
        return MetaRowDef.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }
    
    public void setHeight(DefSize height) {
        this.height = height;
    }
    
    public DefSize getHeight() {
        return this.height;
    }
    
    @Override
    public MetaRowDef clone() {
        // Only the height carries over to the copy, as the same DefSize reference.
        MetaRowDef newObject = new MetaRowDef();
        newObject.setHeight(this.height);
        return newObject;
    }
    
    @Override
    public MetaRowDef newInstance() {
        return new MetaRowDef();
    }
}
