/*
 * Moves a progress indicator step's three text fields between its element and metadata object,
 * with no parent action involved.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one fixed step of a progress indicator: Title, Message and DateTime.
 */
public class MetaProgressItemAction extends BaseDomAction<MetaProgressItem> {

	@Override
	public void load(Document doc, Element ele, MetaProgressItem meta, int runType) {
		meta.setTitle(DomHelper.readAttr(ele, "Title", ""));
		meta.setMessage(DomHelper.readAttr(ele, "Message", ""));
		// DateTime is kept as the raw attribute string; it is not parsed into a date here.
		meta.setDateTime(DomHelper.readAttr(ele, "DateTime", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaProgressItem meta, int runType) {
		DomHelper.writeAttr(ele, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(ele, "Message", meta.getMessage(), "");
		// Every field uses an empty default on both sides, matching load.
		DomHelper.writeAttr(ele, "DateTime", meta.getDateTime(), "");
	}
}
