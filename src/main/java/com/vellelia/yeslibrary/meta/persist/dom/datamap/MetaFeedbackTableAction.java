/*
 * Copies a feedback table's TableKey attribute into MetaFeedbackTable on load and back to the
 * element on save, with an empty string as the default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackTableAction extends BaseDomAction<MetaFeedbackTable> {

	@Override
	public void load(Document doc, Element element, MetaFeedbackTable meta, int runType) {
		meta.setTableKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_TABLE_KEY, ""));
	}

	@Override
	public void save(Document doc, Element element, MetaFeedbackTable meta, int runType) {
		// Uses the same FIELD_TABLE_KEY name and the same "" default as load.
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_TABLE_KEY, meta.getTableKey(), "");
	}

}
