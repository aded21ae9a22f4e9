/*
 * Copies a MetaSplitProcess's description and Impl string between the object and its element's
 * attributes, each defaulting to an empty string when absent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A split process: the class that splits the rows.
 */
public class MetaSplitProcessAction extends BaseDomAction<MetaSplitProcess> {
	@Override
	public void load(Document doc, Element node, MetaSplitProcess meta, int runType) {
		meta.setDescription(DomHelper.readAttr(node, "Description", ""));
		// Impl is kept as a plain string; nothing here checks that it names a loadable class.
		meta.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSplitProcess meta, int runType) {
		DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
		DomHelper.writeAttr(node, "Impl", meta.getImpl(), "");
	}
}
