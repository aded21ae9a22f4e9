/*
 * Copies Key and Impl between the element and a MetaEventItem. Both are plain strings with an
 * empty default on load and save. Impl is stored only as text; no class is looked up or checked
 * here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A process event and its handler class.
 */
public class MetaEventItemAction extends BaseDomAction<MetaEventItem> {
	@Override
	public void load(Document doc, Element node, MetaEventItem meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaEventItem meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Impl", meta.getImpl(), "");
	}
}
