/*
 * Keyed collection of in-place toolbar items that also keeps a tag-to-item HashMap for
 * getInplaceToolbarByTag. Each InplaceToolbar child tag becomes a new item that is preprocessed,
 * appended and then indexed by its tag.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;

public class MetaInplaceToolbarCollection extends GenericKeyCollection<MetaInplaceToolbar> {
	/**
	 * Populated only in createChildMetaObject.
	 */
	private HashMap<String, MetaInplaceToolbar> map = new HashMap<String, MetaInplaceToolbar>();

	public MetaInplaceToolbarCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "InplaceToolbarCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object curNode, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		if (MetaInplaceToolbar.TAG_NAME.equals(tagName)) {
			MetaInplaceToolbar one = new MetaInplaceToolbar();
			one.preProcessMetaObject(context, doc, curNode, flag, runType);
			this.add(one);
			// The tag is read after preprocessing, so the map key is whatever tag
			// preProcessMetaObject left on the item; a repeated tag replaces the earlier map
			// entry, so lookup returns the last one.
			map.put(one.getTag(), one);
			metaObj = one;
		}
		return metaObj;
	}

	public AbstractMetaObject newInstance() {
		return new MetaInplaceToolbarCollection();
	}

	public final MetaInplaceToolbar getInplaceToolbarByTag(String tag) {
		return map.get(tag);
	}

}
