/*
 * Copies a MetaSplitGroup's description and column key between the object and two string
 * attributes of its element, with matching names and empty-string defaults in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A split group: the column whose values split the rows.
 */
public class MetaSplitGroupAction extends BaseDomAction<MetaSplitGroup> {
	@Override
	public void load(Document doc, Element node, MetaSplitGroup meta, int runType) {
		meta.setDescription(DomHelper.readAttr(node, "Description", ""));
		// The column key lives in an attribute named ColumnField, not ColumnKey, and save writes
		// that same name, so renaming one side alone breaks reading saved files.
		meta.setColumnKey(DomHelper.readAttr(node, "ColumnField", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSplitGroup meta, int runType) {
		DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
		DomHelper.writeAttr(node, "ColumnField", meta.getColumnKey(), "");
	}
}
