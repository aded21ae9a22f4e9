/*
 * Copies the key and value of one parameter between its element and a MetaPara, both as plain
 * strings with no parent action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one parameter of a Paras collection: its Key and Value.
 */
public class MetaParaAction extends BaseDomAction<MetaPara> {

	@Override
	public void load(Document doc, Element element, MetaPara meta, int runType) {
		meta.setKey(DomHelper.readAttr(element, "Key", ""));
		// Both attributes default to empty, on load and on save alike.
		meta.setValue(DomHelper.readAttr(element, "Value", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaPara meta, int runType) {
		DomHelper.writeAttr(element, "Key", meta.getKey(), "");
		DomHelper.writeAttr(element, "Value", meta.getValue(), "");
	}
}
