/*
 * Collects the RowDef entries of a grid panel together with a row height and a row gap, both 0
 * until set. While the document is read, createChildMetaObject turns each RowDef child into a
 * MetaRowDef and appends it, so the collection keeps document order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowDefCollection extends GenericNoKeyCollection<MetaRowDef> {
    public static final String TAG_NAME = "RowDefCollection";
    
    private int rowHeight = 0;
    private int rowGap = 0;
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> al) {

    }

    @Override
    public String getTagName() {
        return MetaRowDefCollection.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaRowDef result = null;
        // The tag is matched without regard to case, so "rowdef" also counts, and any other tag
        // returns null and adds nothing.
        if ("RowDef".equalsIgnoreCase(tagName)) {
            result = new MetaRowDef();
            this.add(result);
        }
        return result;
    }
    
    public void setRowHeight(int rowHeight) {
    	this.rowHeight = rowHeight;
    }
    
    public int getRowHeight() {
    	return this.rowHeight;
    }
	
    public void setRowGap(int rowGap) {
    	this.rowGap = rowGap;
    }
    
    public int getRowGap() {
    	return this.rowGap;
    }
    
    @Override
    public MetaRowDefCollection clone() {
        // Copying the entries is left to the collection's own clone, and the row height and gap
        // are then set on the copy.
        MetaRowDefCollection newObject = (MetaRowDefCollection)super.clone();
        newObject.setRowHeight(this.rowHeight);
        newObject.setRowGap(this.rowGap);
        return newObject;
    }
    
    @Override
    public MetaRowDefCollection newInstance() {
        return new MetaRowDefCollection();
    }
}
