/*
 * Adds an optional Height to the Key mapped by MetaLayoutItemAction. Height is parsed into a
 * DefSize on load and written through toString on save. The object must be a MetaLayoutFlowIndex,
 * because each method casts to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a flow layout item and its height.
 */
public class MetaLayoutFlowIndexAction extends MetaLayoutItemAction {

	/**
	 * Key is loaded by the base before Height.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.load(doc, elm, meta, runType);
		String height = DomHelper.readAttr(elm, "Height", "");
		// An empty Height leaves the height unset, since no parse or setter call happens.
		if (!height.isEmpty()) {
			((MetaLayoutFlowIndex) meta).setHeight(DefSize.parse(height));
		}
	}

	/**
	 * The base writes Key first.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.save(doc, elm, meta, runType);
		DefSize height = ((MetaLayoutFlowIndex) meta).getHeight();
		// A null height writes no Height attribute.
		if (height != null) {
			DomHelper.writeAttr(elm, "Height", height.toString(), "");
		}
	}
}
