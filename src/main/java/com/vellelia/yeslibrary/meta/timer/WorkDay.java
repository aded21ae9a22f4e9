/*
 * Holds the days on which a timer task fires, as a string that is empty by default. MetaTimerTask
 * builds it for a WorkDay element and clones it along with the task. It has no children, and clone
 * copies the string into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The week days on which a timer task fires, as a comma list of 1 (Monday) to 7.
 */
public class WorkDay extends AbstractMetaObject {
	public static final String TAG_NAME = "WorkDay";

	/**
	 * Stored exactly as given; the list is not split or checked here.
	 */
	private String days = "";

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public WorkDay newInstance() {
		return new WorkDay();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public WorkDay clone() {
		WorkDay newObject = newInstance();
		newObject.setDays(days);
		return newObject;
	}
}
