/*
 * Copies an index's key, column list and uniqueness between a MetaIndex and its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIndexAction extends BaseDomAction<MetaIndex> {

	@Override
	public void load(Document doc, Element node, MetaIndex o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		// Columns stays one string and is not parsed here.
		o.setColumns(DomHelper.readAttr(node, "Columns", ""));
		// Unique defaults to false when absent, and save reads it through isUnique with the same
		// false default.
		o.setUnique(DomHelper.readAttr(node, "Unique", false));
	}

	@Override
	public void save(Document doc, Element node, MetaIndex o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Columns", o.getColumns(), "");
		DomHelper.writeAttr(node, "Unique", o.isUnique(), false);
	}
}
