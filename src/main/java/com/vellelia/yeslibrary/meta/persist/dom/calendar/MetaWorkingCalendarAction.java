/*
 * Reads and writes a working calendar's Key attribute, with the empty string as default on both
 * sides; this action touches no other attribute of the calendar.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWorkingCalendarAction extends BaseDomAction<MetaWorkingCalendar> {

	@Override
	public void load(Document doc, Element node, MetaWorkingCalendar o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaWorkingCalendar o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
