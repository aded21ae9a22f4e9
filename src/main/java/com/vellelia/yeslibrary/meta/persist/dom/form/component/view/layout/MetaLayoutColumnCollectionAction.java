/*
 * Serves as the DOM persistence step for a layout column collection; both calls return at once and
 * ignore runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This action reads and writes no attributes of the layout column collection.
 */
public class MetaLayoutColumnCollectionAction extends BaseDomAction<MetaLayoutColumnCollection> {

	/**
	 * Loading sets no fields, so the collection keeps whatever state it had before this call.
	 */
	@Override
	public void load(Document doc, Element elm, MetaLayoutColumnCollection collection, int runType) {

	}

	/**
	 * Saving adds nothing, so the element's attributes stay as the caller left them.
	 */
	@Override
	public void save(Document doc, Element elm, MetaLayoutColumnCollection collection, int runType) {

	}
}
