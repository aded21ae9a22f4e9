/*
 * Persists a MetaI18nItem as the text body of its XML element: load copies the element's text into
 * the item's value, and save writes that value back as the element's text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n;

import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18nItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaI18nItemAction extends BaseDomAction<MetaI18nItem> {

	@Override
	public void load(Document document, Element element, MetaI18nItem meta, int runType) {
		// getTextContent joins the text of all descendant nodes, so any nested markup is flattened
		// into one string.
		meta.setValue(element.getTextContent());
	}

	@Override
	public void save(Document document, Element element, MetaI18nItem meta, int runType) {
		// Under the DOM rules, setTextContent removes every existing child of the element before
		// adding the new text.
		element.setTextContent(meta.getValue());
	}

}
