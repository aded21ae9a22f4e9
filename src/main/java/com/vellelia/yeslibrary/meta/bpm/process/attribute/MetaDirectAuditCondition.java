/*
 * Collects the table triggers that make up a direct-audit condition, as a GenericKeyCollection.
 * While metadata is parsed, each "TableTrigger" child tag yields a new MetaTableTrigger. That
 * trigger is pre-processed with the parse context and then added; other tags are ignored.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 直接审批条件集合
 * 
 */
public class MetaDirectAuditCondition extends
		GenericKeyCollection<MetaTableTrigger> {

	public static final String TAG = "DirectAuditCondition";

	@Override
	public String getTagName() {
		return TAG;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tag, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject obj = null;
		// The tag match ignores case; any other tag returns null and adds nothing.
		if (tag.equalsIgnoreCase("TableTrigger")) {
			MetaTableTrigger mtt = new MetaTableTrigger();
			obj = mtt;
			// Pre-processing runs before add, so the trigger takes env, doc, node, flag and
			// runType before it joins the collection.
			mtt.preProcessMetaObject(env, doc, node, flag, runType);
			add(mtt);
		}
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDirectAuditCondition();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

}
