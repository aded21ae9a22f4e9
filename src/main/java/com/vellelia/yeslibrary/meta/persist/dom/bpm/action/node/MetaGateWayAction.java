/*
 * Reads and writes a gateway node's element: the parent action handles the shared node attributes
 * first, then this class adds the Condition string, read and written with the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaGateWay;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A gateway and its condition.
 */
public class MetaGateWayAction extends MetaNodeAction<MetaGateWay> {
	@Override
	public void load(Document doc, Element node, MetaGateWay meta, int runType) {
		// Parent first, so ID, Key and Caption are set before the condition is read.
		super.load(doc, node, meta, runType);
		meta.setCondition(DomHelper.readAttr(node, "Condition", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaGateWay meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "Condition", meta.getCondition(), "");
	}
}
