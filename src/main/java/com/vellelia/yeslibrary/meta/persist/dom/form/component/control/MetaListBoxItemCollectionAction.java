/*
 * Registers MetaListBoxItemCollection with BaseDomAction. Its load and save bodies are empty, so
 * this action itself reads and writes no attributes on the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListBoxItemCollectionAction extends BaseDomAction<MetaListBoxItemCollection> {

	@Override
	public void load(Document document, Element child, MetaListBoxItemCollection object, int runType) {

	}

	@Override
	public void save(Document document, Element element, MetaListBoxItemCollection object, int runType) {

	}
}
