/*
 * Keyed collection for the "ScheduleJobCollection" element. Each "ScheduleJob" child tag yields a
 * MetaScheduleJob, which is preprocessed from its node, then added, then returned; any other tag
 * returns null and adds nothing.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaScheduleJobCollection extends GenericKeyCollection<MetaScheduleJob> {
	public static final String TAG_NAME = "ScheduleJobCollection";

	/**
	 * Adds nothing, so the jobs held in this collection are not reported through this list.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaScheduleJob child = null;
		if ("ScheduleJob".equals(tagName)) {
			child = new MetaScheduleJob();
		}
		// Preprocessing runs before add so the job is populated when it enters the collection.
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(child);
		}
		return child;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a fresh, empty collection with nothing copied.
		return new MetaScheduleJobCollection();
	}
}
