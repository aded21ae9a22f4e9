/*
 * Holds MetaItemFilter entries under the tag "ItemFilterCollection" and lets callers find one by
 * item key. Each ItemFilter child tag creates a filter and runs preProcessMetaObject on it with
 * the same environment, document, node, flag and run type. It then appends the filter and returns
 * it for the caller to fill. get scans the entries in insertion order and returns the first whose
 * key matches, ignoring case.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;
import java.util.LinkedList;

public class MetaItemFilterCollection extends GenericNoKeyCollection<MetaItemFilter> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Adds the elementArray object itself as one list entry rather than adding its elements
		// one by one.
		list.add(this.elementArray);
		
	}
	
	public final static String TAG_NAME = "ItemFilterCollection";
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if (MetaItemFilter.TAG_NAME.equals(tagName)) {
			MetaItemFilter filter = new MetaItemFilter();
			// Pre-processing runs before the filter joins the collection. If it throws
			// MetaException, nothing is added.
			filter.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(filter);
			resultMetaObject = filter;
		}
		return resultMetaObject;
	}
	@Override
	public MetaItemFilterCollection clone() {
		return (MetaItemFilterCollection) super.clone();
	}
	@Override
	public MetaItemFilterCollection newInstance() {
		return new MetaItemFilterCollection();
	}

	/**
	 * Linear search that returns the first match. For example, with entries keyed "Item1" and then
	 * "ITEM1", get("item1") returns the "Item1" entry. A null argument never matches, so it yields
	 * null, and so does a key that is not found.
	 */
	public MetaItemFilter get(String sItemKey) {
		Iterator<MetaItemFilter>  it = this.iterator();
		MetaItemFilter filter = null;
		while(it.hasNext()){
			filter = it.next();
			if(filter.getItemKey().equalsIgnoreCase(sItemKey)){
				return filter;
			}
		}
		return null;
	}
}
