/*
 * Persistence action for a MetaTableColumnCollection whose load and save are both empty, so
 * neither reads nor writes any attribute of the collection's element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaTableColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableColumnCollectionAction extends BaseDomAction<MetaTableColumnCollection> {

	@Override
	public void load(Document doc, Element elm, MetaTableColumnCollection collection, int runType) {

	}

	@Override
	public void save(Document doc, Element elm, MetaTableColumnCollection collection, int runType) {

	}
}
