/*
 * Holds the scheduling values of a trigger: name, group, delay, repeat count and repeat interval.
 * MetaScheduleJob creates one for its Trigger element and deep-copies it through clone. It is a
 * leaf with no child elements.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaTrigger extends AbstractMetaObject {

	public static final String TAG_NAME = "Trigger";

	private String name = "";
	private String group = "";
	/**
	 * An int that starts at 0; no unit or range is enforced here.
	 */
	private int delay = 0;
	/**
	 * Starts at -1, the only negative default in this class, whereas delay starts at 0.
	 */
	private int repeatCount = -1;
	/**
	 * Kept as a string rather than a number, so its format is left to whatever reads it.
	 */
	private String repeatInterval = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public String getRepeatInterval() {
		return repeatInterval;
	}

	public void setRepeatInterval(String repeatInterval) {
		this.repeatInterval = repeatInterval;
	}

	/**
	 * All five values are copied, and none of them is mutable, so the clone is independent of the
	 * original.
	 */
	@Override
	public MetaTrigger clone() {
		MetaTrigger newObject = new MetaTrigger();
		newObject.setName(name);
		newObject.setGroup(group);
		newObject.setDelay(delay);
		newObject.setRepeatCount(repeatCount);
		newObject.setRepeatInterval(repeatInterval);
		return newObject;
	}

	@Override
	public MetaTrigger newInstance() {
		return new MetaTrigger();
	}
}
