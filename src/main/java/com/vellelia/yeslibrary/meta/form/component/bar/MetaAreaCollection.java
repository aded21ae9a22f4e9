/*
 * Holds the Area entries of a status bar as a collection without keys. While a form definition is
 * parsed, createChildMetaObject is called for each child tag. Only an Area tag yields a new
 * MetaArea, which is appended first and then returned so it can be filled.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 *
 * StatusBar中定义的多个列表显示，分别定义
 * 
 */
public class MetaAreaCollection extends GenericNoKeyCollection<MetaArea> {
	public final static String TAG_NAME = "AreaCollection";

	/**
	 * Adds nothing to the list, so the areas are not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Any other tag name returns null and leaves the collection unchanged.
		if ("Area".equals(tagName)) {
			MetaArea component = new MetaArea();
			this.add(component);
			ret = component;
		}
		
		return ret;
	}

	@Override
	public MetaAreaCollection clone() {
		return (MetaAreaCollection) super.clone();
	}

	@Override
	public MetaAreaCollection newInstance() {
		return new MetaAreaCollection();
	}
}
