/*
 * Copies a view's Key, Media, Rule and Size between an element and a MetaView. Each attribute is
 * plain text with an empty default on both sides. Size is kept as a string here, not parsed into a
 * size value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a view: key and the media rule it applies to.
 */
public class MetaViewAction extends BaseDomAction<MetaView> {

	/**
	 * Reads the four attributes, each falling back to an empty string.
	 */
	@Override
	public void load(Document doc, Element elm, MetaView meta, int runType) {
		meta.setKey(DomHelper.readAttr(elm, "Key", ""));
		meta.setMedia(DomHelper.readAttr(elm, "Media", ""));
		meta.setRule(DomHelper.readAttr(elm, "Rule", ""));
		meta.setSize(DomHelper.readAttr(elm, "Size", ""));
	}

	/**
	 * Writes the same four attributes in the same order and with the same empty defaults as load.
	 */
	@Override
	public void save(Document doc, Element elm, MetaView meta, int runType) {
		DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
		DomHelper.writeAttr(elm, "Media", meta.getMedia(), "");
		DomHelper.writeAttr(elm, "Rule", meta.getRule(), "");
		DomHelper.writeAttr(elm, "Size", meta.getSize(), "");
	}
}
