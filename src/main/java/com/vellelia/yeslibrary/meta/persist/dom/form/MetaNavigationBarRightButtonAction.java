/*
 * Extends the script action for a navigation bar's right button, storing its Icon attribute
 * alongside the script data handled by the base class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the right button script of a navigation bar and its icon.
 */
public class MetaNavigationBarRightButtonAction extends MetaBaseScriptAction<MetaNavigationBarRightButton> {

	@Override
	public void load(Document doc, Element elm, MetaNavigationBarRightButton meta, int runType) {
		// The superclass loads the script part before the icon is read.
		super.load(doc, elm, meta, runType);
		// Icon is a plain string that falls back to empty when the attribute is missing.
		meta.setIcon(DomHelper.readAttr(elm, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaNavigationBarRightButton meta, int runType) {
		super.save(doc, elm, meta, runType);
		// Written with the same empty fallback as in load.
		DomHelper.writeAttr(elm, "Icon", meta.getIcon(), "");
	}
}
