/*
 * Keyed collection of working calendars under the "WorkingCalendarCollection" tag. During loading
 * it creates, preprocesses and adds a MetaWorkingCalendar for each "WorkingCalendar" child tag.
 */
package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaWorkingCalendarCollection extends GenericKeyCollection<MetaWorkingCalendar> {
	public static final String TAG = "WorkingCalendarCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {

		return TAG;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject amo = null;
		// The tag match is case-insensitive, and other tags return null and add nothing.
		// preProcessMetaObject runs before add, so the element is processed before it joins the
		// collection.
		if (tagName.equalsIgnoreCase("WorkingCalendar")) {
			MetaWorkingCalendar element = new MetaWorkingCalendar();
			amo = element;
			amo.preProcessMetaObject(env, doc, node, flag, runType);
			add(element);
		}
		return amo;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaWorkingCalendarCollection();
	}

}
