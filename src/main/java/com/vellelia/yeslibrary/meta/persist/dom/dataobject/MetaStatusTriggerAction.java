/*
 * Copies a status trigger's StatusKey between a MetaStatusTrigger and its element, with an empty
 * string for an absent attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaStatusTrigger;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusTriggerAction extends BaseDomAction<MetaStatusTrigger> {

	@Override
	public void load(Document doc, Element node, MetaStatusTrigger o, int runType) {
		// The status key is not checked here against any defined status.
		o.setStatusKey(DomHelper.readAttr(node, "StatusKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaStatusTrigger o, int runType) {
		DomHelper.writeAttr(node, "StatusKey", o.getStatusKey(), "");
	}
}
