/*
 * Adds Height, Width and Weight to the Key mapped by MetaLayoutItemAction. Height and Width are
 * optional DefSize values, parsed only when non-empty and written only when non-null. Weight is a
 * float that is always read and written, with 0 as its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a linear layout item: height, width and weight.
 */
public class MetaLinearItemAction extends MetaLayoutItemAction {

	/**
	 * Key is loaded by the base before the linear attributes.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.load(doc, elm, meta, runType);
		// The object is cast once and reused for all three attributes.
		MetaLinearItem item = (MetaLinearItem) meta;
		String height = DomHelper.readAttr(elm, "Height", "");
		// An empty Height or Width leaves that size unset on the item.
		if (!height.isEmpty()) {
			item.setHeight(DefSize.parse(height));
		}
		String width = DomHelper.readAttr(elm, "Width", "");
		if (!width.isEmpty()) {
			item.setWidth(DefSize.parse(width));
		}
		// The 0f default selects the float overload of readAttr, so a missing Weight loads as 0.
		item.setWeight(DomHelper.readAttr(elm, "Weight", 0f));
	}

	/**
	 * Save mirrors load: Key through the base, then Height, Width and Weight.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.save(doc, elm, meta, runType);
		MetaLinearItem item = (MetaLinearItem) meta;
		// A null height or width writes nothing for that attribute.
		if (item.getHeight() != null) {
			DomHelper.writeAttr(elm, "Height", item.getHeight().toString(), "");
		}
		if (item.getWidth() != null) {
			DomHelper.writeAttr(elm, "Width", item.getWidth().toString(), "");
		}
		// Weight uses the same 0f default that load reads it with.
		DomHelper.writeAttr(elm, "Weight", item.getWeight(), 0f);
	}
}
