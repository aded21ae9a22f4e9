/*
 * Metadata element for the "TimerAutoPass" tag; MetaTimerItemCollection creates one when it reads
 * that tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaTimerAutoPass extends AbstractWorkitemTimer {
	/**
	 * Tag name returned by getTagName and matched case-insensitively by
	 * MetaTimerItemCollection.createChildMetaElement.
	 */
	public static final String TAG_NAME = "TimerAutoPass";

	public MetaTimerAutoPass() {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns a fresh, unconfigured instance of the same class.
		return new MetaTimerAutoPass();
	}
}
