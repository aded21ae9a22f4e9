/*
 * Extends the base script action for the navigation bar's left button. It adds a single Icon
 * attribute on top of what MetaBaseScriptAction reads and writes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarLeftButtonAction extends MetaBaseScriptAction<MetaNavigationBarLeftButton> {

	public MetaNavigationBarLeftButtonAction() {
	}

	public void load(Document document, Element domElement, MetaNavigationBarLeftButton meta, int runType) {
		// The superclass handles its attributes first, and Icon is then read with an empty
		// default. Save follows the same order.
		super.load(document, domElement, meta, runType);
		meta.setIcon(DomHelper.readAttr(domElement, "Icon", ""));
	}

	public void save(Document document, Element domElement, MetaNavigationBarLeftButton meta, int runType) {
		super.save(document, domElement, meta, runType);
		DomHelper.writeAttr(domElement, "Icon", meta.getIcon(), "");
	}
}
