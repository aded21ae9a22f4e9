/*
 * Adds a Caption to the Key mapped by MetaLayoutItemAction. The caption is plain text with an
 * empty default, and the object is cast to MetaLayoutTabItem.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a tab layout item and its caption.
 */
public class MetaLayoutTabItemAction extends MetaLayoutItemAction {

	/**
	 * Loads Key through the base, then Caption.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		// The base call loads Key; Caption follows with an empty default.
		super.load(doc, elm, meta, runType);
		((MetaLayoutTabItem) meta).setCaption(DomHelper.readAttr(elm, "Caption", ""));
	}

	/**
	 * Writes Key through the base, then Caption with an empty default.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.save(doc, elm, meta, runType);
		DomHelper.writeAttr(elm, "Caption", ((MetaLayoutTabItem) meta).getCaption(), "");
	}
}
