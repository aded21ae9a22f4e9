/*
 * Maps the ColumnGap attribute of an XML element to and from a MetaColumnDefCollection: load reads
 * it into the collection, and save writes the collection's value back under the same name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnDefCollectionAction extends BaseDomAction<MetaColumnDefCollection> {

	@Override
	public void load(Document doc, Element elm, MetaColumnDefCollection collection, int runType) {
		// The default of 0 here must stay equal to the default that save passes to writeAttr, so
		// reading and writing agree on the value.
		collection.setColumnGap(DomHelper.readAttr(elm, "ColumnGap", 0));
	}

	@Override
	public void save(Document doc, Element elm, MetaColumnDefCollection collection, int runType) {
		DomHelper.writeAttr(elm, "ColumnGap", collection.getColumnGap(), 0);
	}
}
