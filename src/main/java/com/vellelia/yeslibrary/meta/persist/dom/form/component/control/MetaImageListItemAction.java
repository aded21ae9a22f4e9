/*
 * Maps one image-list entry to and from its DOM element through the Value and Image attributes,
 * building on BaseDomAction instead of the component action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageListItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageListItemAction extends BaseDomAction<MetaImageListItem> {

	@Override
	public void load(Document document, Element child, MetaImageListItem object, int runType) {

		// The null defaults let each setter run only when its attribute is present, so absent
		// attributes keep the item's current value.
		String value = DomHelper.readAttr(child, "Value", null);
		if (value != null) {
			object.setValue(value);
		}
		String pictureUrl = DomHelper.readAttr(child, "Image", null);
		if (pictureUrl != null) {
			object.setImage(pictureUrl);
		}
	}

	@Override
	public void save(Document document, Element element, MetaImageListItem object, int runType) {
		// Writes the same two attribute names that load reads, each with an empty-string default.
		DomHelper.writeAttr(element, "Value", object.getValue(), "");
		DomHelper.writeAttr(element, "Image", object.getImage(), "");
	}
}
