/*
 * Acts as the DOM persistence step for a layout row collection, with no attribute handled on
 * either side.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This action reads and writes no attributes of the layout row collection.
 */
public class MetaLayoutRowCollectionAction extends BaseDomAction<MetaLayoutRowCollection> {

	/**
	 * Every argument is ignored here, so the row collection keeps its prior state.
	 */
	@Override
	public void load(Document doc, Element elm, MetaLayoutRowCollection collection, int runType) {

	}

	/**
	 * The element gets no attributes from this call, whatever the collection holds.
	 */
	@Override
	public void save(Document doc, Element elm, MetaLayoutRowCollection collection, int runType) {

	}
}
