/*
 * Copies the RowHeight and RowGap attributes between an XML element and a MetaRowDefCollection,
 * reading both in load and writing both in save under the same attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowDefCollectionAction extends BaseDomAction<MetaRowDefCollection> {

	@Override
	public void load(Document doc, Element elm, MetaRowDefCollection collection, int runType) {
		// Both attributes default to 0 on read, the same defaults that save passes to writeAttr.
		// Neither doc nor runType is used.
		collection.setRowHeight(DomHelper.readAttr(elm, "RowHeight", 0));
		collection.setRowGap(DomHelper.readAttr(elm, "RowGap", 0));
	}

	@Override
	public void save(Document doc, Element elm, MetaRowDefCollection collection, int runType) {
		DomHelper.writeAttr(elm, "RowHeight", collection.getRowHeight(), 0);
		DomHelper.writeAttr(elm, "RowGap", collection.getRowGap(), 0);
	}
}
