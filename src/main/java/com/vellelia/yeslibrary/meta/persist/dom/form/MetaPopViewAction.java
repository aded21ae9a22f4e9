/*
 * Extends the component action for pop views by mapping one extra string attribute, PopAnim, after
 * the shared component attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a pop view: the component attributes and its pop animation.
 */
public class MetaPopViewAction extends MetaComponentAction<MetaPopView> {

	@Override
	public void load(Document doc, Element elm, MetaPopView meta, int runType) {
		// Shared component attributes come first, then PopAnim with an empty-string fallback.
		super.load(doc, elm, meta, runType);
		meta.setPopAnim(DomHelper.readAttr(elm, "PopAnim", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaPopView meta, int runType) {
		super.save(doc, elm, meta, runType);
		// PopAnim is written back with the same empty fallback used when loading.
		DomHelper.writeAttr(elm, "PopAnim", meta.getPopAnim(), "");
	}
}
