/*
 * Collects table source meta objects in an ordered, keyless collection while a meta document is
 * read. For each child node named TableSource, a new MetaTableSource is created, appended here and
 * returned to the caller so the node's content can be read into it.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableSourceCollection extends GenericNoKeyCollection<MetaTableSource> {
	
	public static final String TAG_NAME = "TableSourceCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object currentNode, String currentNodeName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The name match is exact and case-sensitive. Any other node name returns null and leaves
		// the collection unchanged.
		if ("TableSource".equals(currentNodeName)) {
			MetaTableSource source = new MetaTableSource();
			this.add(source);
			resultMetaObject = source;
		}
		return resultMetaObject;
	}
	
	@Override
	public MetaTableSourceCollection clone() {
		return (MetaTableSourceCollection) super.clone();
	}

	@Override
	public MetaTableSourceCollection newInstance() {
		return new MetaTableSourceCollection();
	}
}
