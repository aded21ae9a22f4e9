/*
 * Persistence action for a MetaViewCollection whose load and save bodies are empty; the element
 * and the collection are left as they are.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaViewCollectionAction extends BaseDomAction<MetaViewCollection> {

	@Override
	public void load(Document doc, Element elm, MetaViewCollection collection, int runType) {

	}

	@Override
	public void save(Document doc, Element elm, MetaViewCollection collection, int runType) {

	}
}
