/*
 * Keeps an unkeyed list of MetaGridDesignerProp entries, read under the tag
 * "GridDesignerPropCollection". Each GridDesignerProp child tag creates a new entry, appends it in
 * reading order and returns it for the caller to fill; other tags give null. clone and newInstance
 * return this concrete type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridDesignerPropCollection extends GenericNoKeyCollection<MetaGridDesignerProp>{
	/**
	 * Reports no children, even when entries have been added.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
		
	}
	
	public final static String TAG_NAME = "GridDesignerPropCollection";
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Only this tag adds an entry, so unknown tags leave the list unchanged.
		if ("GridDesignerProp".equals(tagName))
		{
			MetaGridDesignerProp prop = new MetaGridDesignerProp();
			this.add(prop);
			resultMetaObject = prop;
		}
		return resultMetaObject;
	}
	@Override
	public MetaGridDesignerPropCollection clone() {
		return (MetaGridDesignerPropCollection) super.clone();
	}
	@Override
	public MetaGridDesignerPropCollection newInstance() {
		return new MetaGridDesignerPropCollection();
	}
}
