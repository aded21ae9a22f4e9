/*
 * Copies a table split's two column keys, OIDColumnKey and DetailOIDColumnKey, between a
 * MetaTableSplit and its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableSplit;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSplitAction extends BaseDomAction<MetaTableSplit> {

	@Override
	public void load(Document doc, Element node, MetaTableSplit o, int runType) {
		// Each key defaults to an empty string when absent, and save writes with the same names
		// and defaults, so the two methods must change together.
		o.setOIDColumnKey(DomHelper.readAttr(node, "OIDColumnKey", ""));
		o.setDetailOIDColumnKey(DomHelper.readAttr(node, "DetailOIDColumnKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTableSplit o, int runType) {
		DomHelper.writeAttr(node, "OIDColumnKey", o.getOIDColumnKey(), "");
		DomHelper.writeAttr(node, "DetailOIDColumnKey", o.getDetailOIDColumnKey(), "");
	}
}
