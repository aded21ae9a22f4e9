/*
 * Load and save hooks for a working-calendar collection element. Both bodies are empty, so this
 * action moves no attribute between the element and the collection object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWorkingCalendarCollectionAction extends BaseDomAction<MetaWorkingCalendarCollection> {
	public void load(Document doc, Element ele, MetaWorkingCalendarCollection obj, int runType) {
	}

	public void save(Document doc, Element ele, MetaWorkingCalendarCollection obj, int runType) {
	}
	
}
