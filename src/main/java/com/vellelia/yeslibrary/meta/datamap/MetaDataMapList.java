/*
 * Keeps data map profiles by key in a collection that is not read from any tag. getTagName and
 * createChildMetaObject return null, so entries come only from code that adds them.
 */
package com.vellelia.yeslibrary.meta.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The data maps of the solution, keyed by map key.
 */
public class MetaDataMapList extends GenericKeyCollection<MetaDataMapProfile> {
	@Override
	public MetaDataMapList newInstance() {
		return new MetaDataMapList();
	}

	/**
	 * The list passed in is left unchanged; the profiles are not reported as children.
	 */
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
