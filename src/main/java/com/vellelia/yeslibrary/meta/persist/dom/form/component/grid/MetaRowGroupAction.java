/*
 * Handles a row group: the script base action reads and writes the key and script, and this class
 * adds Tag and ItemKey on the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaRowGroup;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the script of a RowGroup like any script, plus its Tag and ItemKey.
 */
public class MetaRowGroupAction extends MetaBaseScriptAction<MetaRowGroup> {

	@Override
	public void load(Document doc, Element ele, MetaRowGroup meta, int runType) {
		super.load(doc, ele, meta, runType);
		// Tag and ItemKey are plain strings with empty defaults on load and save alike.
		meta.setTag(DomHelper.readAttr(ele, "Tag", ""));
		meta.setItemKey(DomHelper.readAttr(ele, "ItemKey", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaRowGroup meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "Tag", meta.getTag(), "");
		DomHelper.writeAttr(ele, "ItemKey", meta.getItemKey(), "");
	}
}
