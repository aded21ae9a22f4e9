/*
 * Holds relation profiles as a keyed collection that is not read from XML. It creates no children
 * from tags, reports none and returns null as its tag name, and newInstance gives an empty list.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The relation paths of the solution, keyed by path key.
 */
public class MetaRelationList extends GenericKeyCollection<MetaRelationProfile> {
	@Override
	public MetaRelationList newInstance() {
		return new MetaRelationList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
