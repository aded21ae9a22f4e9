/*
 * Maps one MetaSplit to the Type attribute of its element and back, converting through SplitType's
 * name form in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplit;
import com.vellelia.yeslibrary.meta.datamap.split.SplitType;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * How the rows are split, written by name (SplitType).
 */
public class MetaSplitAction extends BaseDomAction<MetaSplit> {
	@Override
	public void load(Document doc, Element node, MetaSplit meta, int runType) {
		// An absent Type reads as the name SplitType gives for -1, and parse then turns that name
		// back into a value.
		meta.setType(SplitType.parse(DomHelper.readAttr(node, "Type", SplitType.toString(-1))));
	}

	@Override
	public void save(Document doc, Element node, MetaSplit meta, int runType) {
		// Save passes the same -1 name as its default that load reads with, so the two change
		// together.
		DomHelper.writeAttr(node, "Type", SplitType.toString(meta.getType()), SplitType.toString(-1));
	}
}
