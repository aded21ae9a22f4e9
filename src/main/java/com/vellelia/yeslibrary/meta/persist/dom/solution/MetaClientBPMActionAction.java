/*
 * DOM action for MetaClientBPMAction whose load copies one attribute onto the object and whose
 * save writes nothing back to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaClientBPMAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientBPMActionAction extends BaseDomAction<MetaClientBPMAction> {
	@Override
	public void load(Document document, Element element, MetaClientBPMAction meta, int runType) {
		// The empty string is given as the default for a missing MobileDefaultWorkItemAction
		// attribute.
		meta.setMobileDefaultWorkItemAction(DomHelper.readAttr(element, "MobileDefaultWorkItemAction", ""));
	}

	@Override
	public void save(Document document, Element element, MetaClientBPMAction meta, int runType) {
	}
}
