/*
 * Keyed collection of MetaEventHandler children read from an EventHandlerCollection element. Each
 * child node whose name equals the handler's tag is turned into a handler, preprocessed from its
 * node, added and returned, and other node names yield null.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventHandlerCollection extends GenericKeyCollection<MetaEventHandler> {
	public final static String TAG_NAME = "EventHandlerCollection";

	/**
	 * Leaves the list untouched, so handlers are not reported as child objects through this
	 * method.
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
		// Compares against MetaEventHandler.TAG_NAME, so the accepted child name follows that
		// constant ("EventHandler").
		if (MetaEventHandler.TAG_NAME.equals(sNodeName)) {
			MetaEventHandler handler = new MetaEventHandler();
			handler.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(handler);
			resultMetaObject = handler;
		}
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEventHandlerCollection();
	}
}
