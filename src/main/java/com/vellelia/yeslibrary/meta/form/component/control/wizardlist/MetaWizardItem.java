/*
 * Describes one wizard item: two field keys, for caption and value, and an optional
 * MetaWizardItemList. When a child tag is read, MetaComponent is asked first. Only if it returns
 * null is a WizardItemList tag, in any letter case, turned into a new list that is stored,
 * pre-processed and returned. getChildMetaObjects and clone both carry that list along with the
 * superclass's data.
 */
package com.vellelia.yeslibrary.meta.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaWizardItem extends MetaComponent {
    public static final String TAG_NAME = "WizardItem";
    
    private String captionFieldKey = "";
    private String valueFieldKey = "";
    private MetaWizardItemList itemList = null;
    
    public MetaWizardItem() {
    	
    }
    
    public String getCaptionFieldKey() {
    	return captionFieldKey;
    }

    public void setCaptionFieldKey(String captionFieldKey) {
    	this.captionFieldKey = captionFieldKey;
    }
	
	public String getValueFieldKey() {
    	return valueFieldKey;
    }

    public void setValueFieldKey(String valueFieldKey) {
    	this.valueFieldKey = valueFieldKey;
    }
    
  	public MetaWizardItemList getItemList() {
		return itemList;
	}

	public void setItemList(MetaWizardItemList itemList) {
		this.itemList = itemList;
	}
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> lst) {
    	super.getChildMetaObjects(lst);
    	// The two keys are strings, so itemList is the only child object added here.
    	addAll(lst, new AbstractMetaObject[]{itemList});
    }
	public String getTagName(){
		return TAG_NAME;
	}
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, 
            Object doc, 
            Object element, 
            String tagName, 
            Object flag, 
            int runType) throws MetaException
    {
		// The superclass runs first, the reverse of MetaTreeView's order, so a tag it recognises
		// never reaches the WizardItemList branch below.
		AbstractMetaObject metaObj = super.createChildMetaObject(env, doc,
				element, tagName, flag, runType);
		if (metaObj == null) {
			if (tagName.equalsIgnoreCase(MetaWizardItemList.TAG_NAME)) {
				// The chained assignment both stores and returns the list, which is pre-processed
				// with this call's arguments before the caller receives it.
				metaObj = itemList = new MetaWizardItemList();
				itemList.preProcessMetaObject(env, doc, element, flag,
						runType);
			}
		}
		return metaObj;
    }
    
	public MetaWizardItem clone() {
		MetaWizardItem item = (MetaWizardItem)super.clone();
		item.setCaptionFieldKey(captionFieldKey);
		item.setValueFieldKey(valueFieldKey);
		// Cloning the list keeps the copy from sharing it with this item.
		item.setItemList(itemList == null ? null : itemList.clone());
		return item;
	}
	
	public MetaWizardItem newInstance() {
		return new MetaWizardItem();
	}
	@Override
	public int getControlType() {
		return ControlType.OTHER;
	}
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
