/*
 * Describes a scheduled job: a key, a caption, an impl string, a description and at most one
 * trigger. The trigger is its only child. createChildMetaObject builds it for a Trigger element,
 * and getChildMetaObjects reports it. clone deep-copies the trigger, so the copy's schedule can be
 * changed without touching the original.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaScheduleJob extends KeyPairMetaObject {

	public static final String TAG_NAME = "ScheduleJob";

	private String key = "";
	private String caption = "";
	private String impl = "";
	private String description = "";
	/**
	 * Null until a Trigger element is read or setTrigger is called.
	 */
	private MetaTrigger trigger = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The trigger is passed on even when it is null; no check happens here.
		addAll2(list, this.trigger);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Only the exact tag Trigger is recognised; any other child tag returns null.
		if ("Trigger".equals(tagName)) {
			// A second Trigger element replaces the earlier one, because a single field holds it.
			// Unlike the collections, this method does not call preProcessMetaObject on the new
			// trigger.
			trigger = new MetaTrigger();
			result = trigger;
		}
		return result;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MetaTrigger getTrigger() {
		return trigger;
	}

	public void setTrigger(MetaTrigger trigger) {
		this.trigger = trigger;
	}

	@Override
	public MetaScheduleJob clone() {
		MetaScheduleJob newObject = new MetaScheduleJob();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setImpl(impl);
		newObject.setDescription(description);
		// A null trigger stays null; otherwise the copy gets its own MetaTrigger instead of
		// sharing the original's.
		newObject.setTrigger(trigger == null ? null : trigger.clone());
		return newObject;
	}

	@Override
	public MetaScheduleJob newInstance() {
		return new MetaScheduleJob();
	}
}
