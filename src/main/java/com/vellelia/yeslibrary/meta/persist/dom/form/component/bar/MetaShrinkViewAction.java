/*
 * Extends the component action for shrink views with two optional toolbar attributes: a height
 * parsed into DefSize and a background colour kept as a string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and ToolBarHeight and ToolBarBackColor. Both stay null
 * when absent.
 */
public class MetaShrinkViewAction extends MetaComponentAction<MetaShrinkView> {

	@Override
	public void load(Document doc, Element ele, MetaShrinkView meta, int runType) {
		super.load(doc, ele, meta, runType);
		// Reading with a null fallback lets the code tell a missing attribute apart from an empty
		// one, and only a present value is parsed.
		String toolBarHeight = DomHelper.readAttr(ele, "ToolBarHeight", null);
		if (toolBarHeight != null) {
			// DefSize.parse is called only on real text; when the attribute is missing the setter
			// is skipped and the object keeps whatever height it already held.
			meta.setToolBarHeight(DefSize.parse(toolBarHeight));
		}
		String toolBarBackColor = DomHelper.readAttr(ele, "ToolBarBackColor", null);
		if (toolBarBackColor != null) {
			// The colour is stored as raw text without parsing.
			meta.setToolBarBackColor(toolBarBackColor);
		}
	}

	@Override
	public void save(Document doc, Element ele, MetaShrinkView meta, int runType) {
		super.save(doc, ele, meta, runType);
		// The null check guards the toString call; with no height set, no ToolBarHeight attribute
		// is written at all.
		if (meta.getToolBarHeight() != null) {
			DomHelper.writeAttr(ele, "ToolBarHeight", meta.getToolBarHeight().toString(), "");
		}
		// Unlike the height, the colour goes straight to writeAttr with an empty fallback.
		DomHelper.writeAttr(ele, "ToolBarBackColor", meta.getToolBarBackColor(), "");
	}
}
