/*
 * Keeps wizard items in a keyed collection, creating one item for each "WizardItem" tag, matched
 * in any letter case.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaWizardItemCollection extends GenericKeyCollection<MetaWizardItem> {
    public static final String TAG_NAME = "WizardItemCollection";
    
	/**
	 * Adds nothing to lst, so the items held here are not reported as child objects through this
	 * call.
	 */
	public void getChildMetaObjects(LinkedList<Object> lst) {
	}
	
	public String getTagName() {
		return TAG_NAME;
	}
    
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, 
                                                    Object doc, 
                                                    Object element, 
                                                    String tagName, 
                                                    Object flag, 
                                                    int runType) throws MetaException {
    	AbstractMetaObject child = null;
    	if (tagName.equalsIgnoreCase(MetaWizardItem.TAG_NAME)) {
    		MetaWizardItem newItem = new MetaWizardItem();
    		// The item is pre-processed before add, so it enters the collection already
    		// pre-processed from its element.
    		newItem.preProcessMetaObject(env, doc, element, flag, runType);
    		add(newItem);
    		child = newItem;
    	}
    	// Any other tag returns null; there is no superclass fallback.
    	return child;
    }
    
    public MetaWizardItemCollection clone() {
    	return (MetaWizardItemCollection)super.clone();
    }

	public MetaWizardItemCollection newInstance() {
	    return new MetaWizardItemCollection();
	}    

}
