/*
 * Maps the Day, Month, Year and Offday attributes of a DOM element onto a MetaDay object in load,
 * and writes the same four attributes back in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaDay;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDayAction extends BaseDomAction<MetaDay> {
	public void load(Document doc, Element ele, MetaDay obj, int runType) {
		// An absent Day, Month or Year attribute reads as -1 and an absent Offday reads as false.
		// The XML name is Offday, while the setter is setOffDay.
		obj.setDay(DomHelper.readAttr(ele, "Day", -1));
		obj.setMonth(DomHelper.readAttr(ele, "Month", -1));
       	obj.setYear(DomHelper.readAttr(ele, "Year", -1));
       	obj.setOffDay(DomHelper.readAttr(ele, "Offday", false));
	}

	public void save(Document doc, Element ele, MetaDay obj, int runType) {
		// Each default passed to writeAttr here is the same value that load falls back to, so the
		// two methods stay matched.
		DomHelper.writeAttr(ele, "Day", obj.getDay(), -1);
		DomHelper.writeAttr(ele, "Month", obj.getMonth(), -1);
       	DomHelper.writeAttr(ele, "Year", obj.getYear(), -1);
       	DomHelper.writeAttr(ele, "Offday", obj.isOffDay(), false);
	}
	
}
