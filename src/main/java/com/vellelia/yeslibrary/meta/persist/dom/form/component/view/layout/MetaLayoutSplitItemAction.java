/*
 * Adds an optional Size to the Key mapped by MetaLayoutItemAction. Size is parsed into a DefSize
 * on load and written through toString on save. The object is cast to MetaLayoutSplitItem.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a split layout item and its size.
 */
public class MetaLayoutSplitItemAction extends MetaLayoutItemAction {

	/**
	 * The base loads Key, then Size is handled here.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		// Calling super first keeps Key loaded even when Size is absent.
		super.load(doc, elm, meta, runType);
		String size = DomHelper.readAttr(elm, "Size", "");
		// An empty Size skips both parsing and setSize.
		if (!size.isEmpty()) {
			((MetaLayoutSplitItem) meta).setSize(DefSize.parse(size));
		}
	}

	/**
	 * Key is written by the base before Size.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.save(doc, elm, meta, runType);
		DefSize size = ((MetaLayoutSplitItem) meta).getSize();
		// A null size writes no Size attribute.
		if (size != null) {
			DomHelper.writeAttr(elm, "Size", size.toString(), "");
		}
	}
}
