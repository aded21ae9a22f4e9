/*
 * Supplies the load/save handler for a grid column collection; both methods are empty, so this
 * element's own attributes are neither read nor written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridColumnCollectionAction extends BaseDomAction<MetaGridColumnCollection> {

	@Override
	public void load(Document document, Element node, MetaGridColumnCollection obj, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaGridColumnCollection obj, int runType) {

	}
}
