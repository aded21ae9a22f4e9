/*
 * Groups the MetaFilter entries for one item, identified by an item key and a type definition key,
 * under the tag "ItemFilter". Each child whose tag equals MetaFilter.TAG_NAME creates a new
 * MetaFilter, appends it in reading order and returns it for the caller to fill; other tags give
 * null. clone lets the base collection copy the entries and then sets the two keys.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaItemFilter extends GenericNoKeyCollection<MetaFilter> {
    private String itemKey = "";
    private String typeDefKey = "";
    
    public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}
	public String getItemKey() {
		return itemKey;
	}
	public String getTypeDefKey() {
		return typeDefKey;
	}
	public void setTypeDefKey(String typeDefKey) {
		this.typeDefKey = typeDefKey;
	}
	
	/**
	 * Reports no children, even though the collection holds MetaFilter entries.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		

	}
	
	public final static String TAG_NAME = "ItemFilter";
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if (MetaFilter.TAG_NAME.equals(tagName)) {
			MetaFilter filter = new MetaFilter();
			this.add(filter);
			resultMetaObject = filter;
		}
		return resultMetaObject;
	}
	@Override
	public MetaItemFilter clone() {
		// The base clone deals with the entries. The two keys are set afterwards because they are
		// fields of this class only.
		MetaItemFilter newObject = (MetaItemFilter) super.clone();
		newObject.setItemKey(this.itemKey);
		newObject.setTypeDefKey(this.typeDefKey);
		return newObject;
	}
	@Override
	public MetaItemFilter newInstance() {
		return new MetaItemFilter();
	}
}
