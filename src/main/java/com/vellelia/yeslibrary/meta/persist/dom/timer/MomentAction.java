/*
 * Reads a timer moment's Time attribute into the Moment on load, and writes the moment's time back
 * under the same attribute name on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.Moment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The time of day a timer task fires.
 */
public class MomentAction extends BaseDomAction<Moment> {
	@Override
	public void load(Document doc, Element node, Moment meta, int runType) {
		// The attribute text goes to setTime as it is, with an empty string as the fallback.
		meta.setTime(DomHelper.readAttr(node, "Time", ""));
	}

	@Override
	public void save(Document doc, Element node, Moment meta, int runType) {
		DomHelper.writeAttr(node, "Time", meta.getTime(), "");
	}
}
