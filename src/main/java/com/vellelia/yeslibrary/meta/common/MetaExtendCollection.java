/*
 * Unkeyed collection of MetaExtend entries; while a document is read, each child tag exactly equal
 * to Extend becomes a new MetaExtend appended to the collection, and any other tag returns null.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtendCollection extends GenericNoKeyCollection<MetaExtend> {

	public MetaExtendCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "ExtendCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		if ("Extend".equals(tagName)) {
			MetaExtend one = new MetaExtend();
			this.add(one);
			metaObj = one;
		}
		return metaObj;
	}

	/**
	 * Declared to return AbstractMetaObject rather than this class, so callers need a cast to use
	 * the result as a MetaExtendCollection.
	 */
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtendCollection();
	}

}
