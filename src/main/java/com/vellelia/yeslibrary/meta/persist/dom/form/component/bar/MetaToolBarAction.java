/*
 * Extends the component action for toolbars with one boolean attribute, IsDefault.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and IsDefault.
 */
public class MetaToolBarAction extends MetaComponentAction<MetaToolBar> {

	@Override
	public void load(Document doc, Element ele, MetaToolBar meta, int runType) {
		// Shared component attributes come first; IsDefault then falls back to false when missing.
		super.load(doc, ele, meta, runType);
		meta.setIsDefault(DomHelper.readAttr(ele, "IsDefault", false));
	}

	@Override
	public void save(Document doc, Element ele, MetaToolBar meta, int runType) {
		super.save(doc, ele, meta, runType);
		// getIsDefault is written with the same false fallback, so load and save share one
		// default.
		DomHelper.writeAttr(ele, "IsDefault", meta.getIsDefault(), false);
	}
}
