/*
 * Metadata element for the "TimerAutoAbstain" tag; MetaTimerItemCollection creates one when it
 * reads that tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaTimerAutoAbstain extends AbstractWorkitemTimer {
	/**
	 * Tag name returned by getTagName and matched case-insensitively by
	 * MetaTimerItemCollection.createChildMetaElement.
	 */
	public static final String TAG_NAME = "TimerAutoAbstain";

	public MetaTimerAutoAbstain() {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a fresh, unconfigured instance of the same class.
		return new MetaTimerAutoAbstain();
	}

}
