/*
 * A key collection of charging object profiles with no element tag of its own: getTagName returns
 * null and createChildMetaObject builds nothing, so entries come only from add calls on the
 * collection.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;
import java.util.LinkedList;

/**
 * The charging objects found by the scan, keyed by key.
 */
public class MetaChargingObjectList extends GenericKeyCollection<MetaChargingObjectProfile> {
	@Override
	public MetaChargingObjectList newInstance() {
		return new MetaChargingObjectList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Null instead of a tag name, so callers that write or match tags get no tag for this list.
	 */
	@Override
	public String getTagName() {
		return null;
	}
}
