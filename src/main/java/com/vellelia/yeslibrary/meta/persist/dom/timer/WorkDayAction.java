/*
 * Reads the Days attribute of a work day element into the WorkDay object on load, and writes the
 * object's days back as the same attribute on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.WorkDay;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The week days a timer task fires on.
 */
public class WorkDayAction extends BaseDomAction<WorkDay> {
	@Override
	public void load(Document doc, Element node, WorkDay meta, int runType) {
		// The days stay as one text value, passed through without being split or parsed.
		meta.setDays(DomHelper.readAttr(node, "Days", ""));
	}

	@Override
	public void save(Document doc, Element node, WorkDay meta, int runType) {
		DomHelper.writeAttr(node, "Days", meta.getDays(), "");
	}
}
