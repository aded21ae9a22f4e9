/*
 * Copies an embedded table's object key and table keys between a MetaEmbedTable and two attributes
 * of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedTableAction extends BaseDomAction<MetaEmbedTable> {

	@Override
	public void load(Document doc, Element node, MetaEmbedTable o, int runType) {
		o.setObjectKey(DomHelper.readAttr(node, "ObjectKey", ""));
		// TableKeys is kept as one unsplit string; this action neither parses nor checks the list
		// it holds.
		o.setTableKeys(DomHelper.readAttr(node, "TableKeys", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaEmbedTable o, int runType) {
		DomHelper.writeAttr(node, "ObjectKey", o.getObjectKey(), "");
		DomHelper.writeAttr(node, "TableKeys", o.getTableKeys(), "");
	}
}
