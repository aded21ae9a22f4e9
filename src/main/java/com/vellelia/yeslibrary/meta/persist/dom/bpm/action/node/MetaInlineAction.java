/*
 * Maps an inline node to its element: the parent action handles the shared node attributes, and
 * this class adds InlineProcessKey, read and written with the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaInline;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An inline node and the process it inlines.
 */
public class MetaInlineAction extends MetaNodeAction<MetaInline> {
	@Override
	public void load(Document doc, Element node, MetaInline meta, int runType) {
		super.load(doc, node, meta, runType);
		meta.setInlineProcessKey(DomHelper.readAttr(node, "InlineProcessKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaInline meta, int runType) {
		// Save follows load's order: node attributes first, then the inlined process key.
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "InlineProcessKey", meta.getInlineProcessKey(), "");
	}
}
