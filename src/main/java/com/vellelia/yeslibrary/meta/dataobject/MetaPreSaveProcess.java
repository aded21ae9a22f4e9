/*
 * Gathers the MetaProcess entries under a PreSaveProcess node into an unkeyed collection as child
 * nodes arrive in createChildMetaObject. getChildMetaObjects adds nothing to the caller's list.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPreSaveProcess extends GenericNoKeyCollection<MetaProcess> {
	public static final String TAG_NAME = "PreSaveProcess";

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPreSaveProcess();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
		// Returns null for anything but a Process node. A Process child is pre-processed before
		// being stored, and the cast cannot fail because the object was just created as a
		// MetaProcess.
		AbstractMetaObject metaObject = null;
		if (MetaProcess.TAG_NAME.equals(nodeName)) {
			metaObject = new MetaProcess();
			metaObject.preProcessMetaObject(context, doc, xmlObj, flag, runType);
			this.add((MetaProcess) metaObject);
		}
		return metaObject;
	}

}
