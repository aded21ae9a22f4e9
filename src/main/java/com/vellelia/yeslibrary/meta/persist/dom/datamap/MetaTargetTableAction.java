/*
 * Copies a target table's Key and IsPrimary attributes into MetaTargetTable on load and writes
 * them back on save, with "" and false as the defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTargetTableAction extends BaseDomAction<MetaTargetTable> {

	@Override
	public void load(Document doc, Element element, MetaTargetTable meta, int runType) {
		meta.setKey(DomHelper.readAttr(element, "Key", ""));
		// A table element that omits IsPrimary loads as not primary.
		meta.setPrimary(DomHelper.readAttr(element, MetaMapConstants.TABLE_IS_PRIMARY, false));
	}

	@Override
	public void save(Document doc, Element element, MetaTargetTable meta, int runType) {
		// Key uses a literal attribute name rather than an entry from MetaMapConstants.
		DomHelper.writeAttr(element, "Key", meta.getKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.TABLE_IS_PRIMARY, meta.isPrimary(), false);
	}

}
