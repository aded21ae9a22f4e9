/*
 * Keyed collection of mid-process flows; for each child tag exactly equal to MidProcessFlow it
 * creates a MetaMidProcessFlow, runs preProcessMetaObject on it, adds it and returns what add
 * returns, and for any other tag returns null.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMidProcessFlowCollection extends GenericKeyCollection<MetaMidProcessFlow>{

	public MetaMidProcessFlowCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "MidProcessFlowCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		if ("MidProcessFlow".equals(tagName)) {
			MetaMidProcessFlow one = new MetaMidProcessFlow();
			// Preprocessing comes before add, so the item has already been through it when the
			// keyed collection stores it.
			one.preProcessMetaObject(context, doc, curNode,
					flag, runType);
			metaObj = this.add(one);
		} 
		return metaObj;
	}

	public AbstractMetaObject newInstance() {
		return new MetaMidProcessFlowCollection();
	}
}
