/*
 * Script element tagged EventHandler that adds an integer trigger, defaulting to 1, and a
 * merge-event flag that defaults to false; both values are carried into clones, and the handler
 * reports that it needs preloading.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaEventHandler extends MetaBaseScript {
	private int trigger = 1;
	private boolean mergeEvent = false;

	public static final String TAG_NAME = "EventHandler";

	public MetaEventHandler() {
		super(MetaEventHandler.TAG_NAME);
	}

	public void setTrigger(int trigger) {
		this.trigger = trigger;
	}

	public int getTrigger() {
		return this.trigger;
	}

	public void setMergeEvent(boolean mergeEvent) {
		this.mergeEvent = mergeEvent;
	}

	public boolean isMergeEvent() {
		return this.mergeEvent;
	}

	@Override
	public MetaEventHandler newInstance() {
		return new MetaEventHandler();
	}

	@Override
	public MetaEventHandler clone() {
		// The base clone copies the script part; trigger and mergeEvent are then copied onto the
		// new object explicitly.
		MetaEventHandler newObject = (MetaEventHandler) super.clone();
		newObject.setTrigger(this.trigger);
		newObject.setMergeEvent(this.mergeEvent);
		return newObject;
	}

	/**
	 * Returns true unconditionally, so every event handler answers yes to this check.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}
}
