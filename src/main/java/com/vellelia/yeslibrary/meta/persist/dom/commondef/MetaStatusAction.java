/*
 * Maps a status's Key and Caption as strings and its Value as an int; load and save share the same
 * defaults, empty for the strings and 0 for Value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusAction extends BaseDomAction<MetaStatus> {

	@Override
	public void load(Document doc, Element node, MetaStatus o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Value is read as an int and falls back to 0 when absent; save passes the same 0 default.
		o.setValue(DomHelper.readAttr(node, "Value", 0));
	}

	@Override
	public void save(Document doc, Element node, MetaStatus o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "Value", o.getValue(), 0);
	}
}
