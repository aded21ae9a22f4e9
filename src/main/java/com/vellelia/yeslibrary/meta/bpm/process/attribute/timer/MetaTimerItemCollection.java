/*
 * Collection element that holds timer children and turns each child tag name into the matching
 * empty timer object. The three auto-timer classes are accepted as AbstractTimer children, so
 * AbstractWorkitemTimer must be an AbstractTimer subtype.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaTimerItemCollection extends
		AbstractBPMCollection<AbstractTimer> {
	public static final String TAG_NAME = "TimerItemCollection";

	public MetaTimerItemCollection() {
	}

	@Override
	protected AbstractTimer createChildMetaElement(String tagName) {
		AbstractTimer child = null;
		// This tag is a literal here, not a TAG_NAME constant.
		if (tagName.equalsIgnoreCase("TimerItem")) {
			child = new MetaTimerItem();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoAbstain.TAG_NAME)) {
			child = new MetaTimerAutoAbstain();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoDeny.TAG_NAME)) {
			child = new MetaTimerAutoDeny();
		}

		if (tagName.equalsIgnoreCase(MetaTimerAutoPass.TAG_NAME)) {
			child = new MetaTimerAutoPass();
		}

		return child;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerItemCollection();
	}
}
