/*
 * Holds the time at which a timer task fires, as a string that is empty by default. MetaTimerTask
 * builds it for a Moment element and clones it along with the task. It has no children, and clone
 * copies the time into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The time of day at which a timer task fires, as HH:mm.
 */
public class Moment extends AbstractMetaObject {
	public static final String TAG_NAME = "Moment";

	/**
	 * Stored exactly as given; no parsing or format check happens here.
	 */
	private String time = "";

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public Moment newInstance() {
		return new Moment();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public Moment clone() {
		Moment newObject = newInstance();
		newObject.setTime(time);
		return newObject;
	}
}
