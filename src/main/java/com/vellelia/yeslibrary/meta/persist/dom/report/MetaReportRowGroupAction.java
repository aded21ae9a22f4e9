/*
 * Maps a report row group to and from its DOM element: load and save each call the script action
 * in MetaBaseScriptAction first, then handle the Tag and ItemKey attributes as strings with an
 * empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportRowGroup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A row group: the script (read as for any script) plus its tag and dictionary item.
 */
public class MetaReportRowGroupAction extends MetaBaseScriptAction<MetaReportRowGroup> {
	@Override
	public void load(Document doc, Element node, MetaReportRowGroup meta, int runType) {
		super.load(doc, node, meta, runType);
		meta.setTag(DomHelper.readAttr(node, "Tag", ""));
		meta.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaReportRowGroup meta, int runType) {
		super.save(doc, node, meta, runType);
		// Same attribute names and defaults as load; renaming one side only would stop saved files
		// from reading back.
		DomHelper.writeAttr(node, "Tag", meta.getTag(), "");
		DomHelper.writeAttr(node, "ItemKey", meta.getItemKey(), "");
	}
}
