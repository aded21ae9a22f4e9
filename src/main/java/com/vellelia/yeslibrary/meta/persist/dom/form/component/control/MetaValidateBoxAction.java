/*
 * Maps a validate box between its DOM element and its metadata object: load fills the object from
 * the element and save writes it back, each first handing the shared component attributes to the
 * parent action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and PromptText.
 */
public class MetaValidateBoxAction extends MetaComponentAction<MetaValidateBox> {

	@Override
	public void load(Document doc, Element ele, MetaValidateBox meta, int runType) {
		super.load(doc, ele, meta, runType);
		// An absent PromptText yields an empty prompt, the same default that save passes.
		meta.setPromptText(DomHelper.readAttr(ele, "PromptText", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaValidateBox meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "PromptText", meta.getPromptText(), "");
	}
}
