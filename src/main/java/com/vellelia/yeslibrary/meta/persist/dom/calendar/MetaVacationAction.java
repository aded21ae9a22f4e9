/*
 * Copies a vacation's Caption attribute between a DOM element and a MetaVacation object. Caption
 * is the only attribute either method reads or writes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaVacation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVacationAction extends BaseDomAction<MetaVacation> {
	public void load(Document doc, Element ele, MetaVacation obj, int runType) {
		// A missing Caption reads as the empty string, which is the same default that save passes
		// to writeAttr.
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
	}

	public void save(Document doc, Element ele, MetaVacation obj, int runType)
	{
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
	}
	
}
