/*
 * Unkeyed, ordered collection of MetaTimerTask entries read from a TimerTaskCollection element.
 * Each TimerTask child node becomes a new, unpreprocessed task that is added and returned; other
 * node names yield null.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTimerTaskCollection extends GenericNoKeyCollection<MetaTimerTask> {
	public final static String TAG_NAME = "TimerTaskCollection";

	/**
	 * Leaves the list untouched, so tasks are not reported as child objects through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Only TimerTask nodes are accepted; the task is not preprocessed here, only created and
		// added.
		if ("TimerTask".equals(sNodeName)) {
			MetaTimerTask timer = new MetaTimerTask();
			this.add(timer);
			resultMetaObject = timer;
		}
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerTaskCollection();
	}

}
