/*
 * Keyed collection of table index entries under the IndexCollection tag. It creates no child
 * objects itself while parsing, and clone uses the parent class copy cast back to this type.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 表索引集合
 * @文件: MetaIndexCollection.java
 */
public class MetaIndexCollection extends GenericKeyCollection<MetaIndex> {
	public static final String TAG_NAME = "IndexCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		// Every tag yields null here.
		return null;
	}

	@Override
	public MetaIndexCollection clone() {
		// Narrows the parent class's clone to this type so callers need no cast; the cast fails if
		// that clone yields some other class.
		return (MetaIndexCollection) super.clone();
	}

	@Override
	public MetaIndexCollection newInstance() {
		return new MetaIndexCollection();
	}
}
