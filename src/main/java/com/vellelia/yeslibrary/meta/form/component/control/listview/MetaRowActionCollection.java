/*
 * Collects row action definitions while a list definition is parsed: createChildMetaObject turns
 * each RowAction element into a MetaRowAction, preprocesses it from that element and appends it to
 * this collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowActionCollection extends GenericKeyCollection<MetaRowAction> {
	public static final String TAG_NAME = "RowActionCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Left empty, so the collection reports none of its actions as child objects.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object element, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		
		// The tag is matched ignoring case; any other tag yields null and adds nothing.
		if (tagName.equalsIgnoreCase("RowAction")) {
			result = new MetaRowAction();
			result.preProcessMetaObject(context, document, element, flag, runType);
			this.add(((MetaRowAction) result));
		}
		return result;
	}
	
	@Override
	public MetaRowActionCollection clone() {
		return ((MetaRowActionCollection) super.clone());
	}
	
	@Override
	public MetaRowActionCollection newInstance() {
		return new MetaRowActionCollection();
	}
}
