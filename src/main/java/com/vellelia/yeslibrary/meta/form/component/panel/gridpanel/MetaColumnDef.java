/*
 * Holds the width and minimum width of one grid-panel column as read from a ColumnDef element. It
 * accepts no child elements, so createChildMetaObject always returns null and getChildMetaObjects
 * contributes nothing, and both sizes stay null until set.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaColumnDef extends AbstractMetaObject {
    private DefSize width = null;
    private DefSize minWidth = null;
    public static final String TAG_NAME = "ColumnDef";
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> al) {

    }
    
    @Override
    public String getTagName() {
        return MetaColumnDef.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }
    
    public void setWidth(DefSize width) {
        this.width = width;
    }
    
    public DefSize getWidth() {
        return this.width;
    }
    
    public void setMinWidth(DefSize minWidth) {
    	this.minWidth = minWidth;
    }
    
    public DefSize getMinWidth() {
    	return this.minWidth;
    }
    
    @Override
    public MetaColumnDef clone() {
        // Built with new rather than super.clone, so only the two sizes carry over, as the same
        // DefSize references.
        MetaColumnDef newObject = new MetaColumnDef();
        newObject.setWidth(this.width);
        newObject.setMinWidth(this.minWidth);
        return newObject;
    }
    
    @Override
    public MetaColumnDef newInstance() {
        return new MetaColumnDef();
    }
}
