/*
 * Keeps KeyHandler entries in a collection without keys, in the order read. Parsing creates and
 * pre-processes a handler for each KeyHandler element. getChildMetaObjects reports nothing, and
 * clone relies on the collection superclass.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The key handlers of a form, in document order.
 */
public class MetaKeyHandlerCollection extends GenericNoKeyCollection<MetaKeyHandler> {
	public static final String TAG_NAME = "KeyHandlerCollection";

	/**
	 * Reports no children; the handlers are held only as collection entries.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only KeyHandler nodes are read; any other name returns null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaKeyHandler.TAG_NAME.equals(tagName)) {
			MetaKeyHandler handler = new MetaKeyHandler();
			handler.preProcessMetaObject(env, doc, node, flag, runType);
			// Pre-processed before being added; the collection has no keys, so two handlers of the
			// same type are both kept.
			this.add(handler);
			return handler;
		}
		return null;
	}

	@Override
	public MetaKeyHandlerCollection clone() {
		// Relies on the superclass clone returning a MetaKeyHandlerCollection, which newInstance
		// supplies.
		return (MetaKeyHandlerCollection) super.clone();
	}

	@Override
	public MetaKeyHandlerCollection newInstance() {
		return new MetaKeyHandlerCollection();
	}
}
