/*
 * Loads and saves a dictionary view's metadata: after the parent's component attributes, it
 * handles the formula item key and how many rows a page holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.dictview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and FormulaItemKey and PageRowCount (50 by default).
 */
public class MetaDictViewAction extends MetaComponentAction<MetaDictView> {

	@Override
	public void load(Document doc, Element ele, MetaDictView meta, int runType) {
		super.load(doc, ele, meta, runType);
		meta.setFormulaItemKey(DomHelper.readAttr(ele, "FormulaItemKey", ""));
		// PageRowCount is read as an int; when it is absent the page size is 50, the value that
		// save also passes as its default.
		meta.setPageRowCount(DomHelper.readAttr(ele, "PageRowCount", 50));
	}

	@Override
	public void save(Document doc, Element ele, MetaDictView meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "FormulaItemKey", meta.getFormulaItemKey(), "");
		DomHelper.writeAttr(ele, "PageRowCount", meta.getPageRowCount(), 50);
	}
}
