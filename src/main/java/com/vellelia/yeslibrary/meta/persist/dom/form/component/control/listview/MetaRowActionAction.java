/*
 * Handles a list row action: the script base action reads and writes the key and script, then this
 * class adds the caption on the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a row action like any script (Key and the script text), plus its Caption.
 */
public class MetaRowActionAction extends MetaBaseScriptAction<MetaRowAction> {

	@Override
	public void load(Document doc, Element ele, MetaRowAction meta, int runType) {
		super.load(doc, ele, meta, runType);
		// Caption defaults to empty both here and in save.
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaRowAction meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
	}
}
