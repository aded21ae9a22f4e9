/*
 * Keyed collection of MetaEventDef entries read from an EventDefCollection element. Every new
 * instance, including those made by newInstance, starts with an event def keyed MessageReceive.
 * Each EventDef child element is then preprocessed from its DOM element and appended after it.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEventDefCollection extends GenericKeyCollection<MetaEventDef> {
	
	public static final String TAG_NAME = "EventDefCollection";
	
	/**
	 * Seeds the built-in MessageReceive event before any parsing adds entries.
	 */
	public MetaEventDefCollection() {
    	super();
    	MetaEventDef metaEventDef = new MetaEventDef();
    	metaEventDef.setKey("MessageReceive");
    	this.add(metaEventDef);
    }

	@Override
	public void getChildMetaObjects(LinkedList<Object> l) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object domElement, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Tags other than EventDef yield null.
		if ("EventDef".equals(tagName)) {
			MetaEventDef metaEventDef = new MetaEventDef();
			metaEventDef.preProcessMetaObject(context, doc, domElement, flag, runType);
			this.add(metaEventDef);
			resultMetaObject = metaEventDef;
		}
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEventDefCollection();
	}
}
