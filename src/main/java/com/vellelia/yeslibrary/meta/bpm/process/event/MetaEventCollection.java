/*
 * Gathers MetaEventItem objects into a keyed collection: while a definition is read, each child
 * tag named EventItem becomes a new item that is pre-processed and then added to this collection.
 */
package com.vellelia.yeslibrary.meta.bpm.process.event;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventCollection extends GenericKeyCollection<MetaEventItem> {
	public static final String TAG_NAME = "EventCollection";

	public MetaEventCollection() {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaEventItem item = null;
		// The tag match ignores case; any other tag leaves item null, so null is returned and
		// nothing is added.
		if (tagName.equalsIgnoreCase("EventItem")) {
			item = new MetaEventItem();
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
		}
		return item;
	}

	@Override
	public MetaEventCollection clone() {
		return (MetaEventCollection) super.clone();
	}

	@Override
	public MetaEventCollection newInstance() {
		return new MetaEventCollection();
	}

	/**
	 * Lists no child objects, so the collected event items are not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}
	
}
