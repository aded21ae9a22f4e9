/*
 * Copies a start listener's Description and Impl between a MetaStartListener and its element,
 * defaulting both to empty strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaStartListener;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartListenerAction extends BaseDomAction<MetaStartListener> {

	@Override
	public void load(Document doc, Element node, MetaStartListener o, int runType) {
		o.setDescription(DomHelper.readAttr(node, "Description", ""));
		// Impl is read as a plain string; nothing here loads or checks the class it names.
		o.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaStartListener o, int runType) {
		DomHelper.writeAttr(node, "Description", o.getDescription(), "");
		DomHelper.writeAttr(node, "Impl", o.getImpl(), "");
	}
}
