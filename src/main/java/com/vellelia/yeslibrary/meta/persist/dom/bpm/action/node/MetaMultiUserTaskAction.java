/*
 * Adds one boolean, InOrder, on top of user task persistence; load and save each go up the chain,
 * so node attributes come first, then FormKey, then InOrder.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiUserTask;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A multi user task: the user task attributes and whether its participators work in order.
 */
public class MetaMultiUserTaskAction extends MetaUserTaskAction<MetaMultiUserTask> {
	@Override
	public void load(Document doc, Element node, MetaMultiUserTask meta, int runType) {
		super.load(doc, node, meta, runType);
		// A missing InOrder attribute leaves the flag false, and save passes the same false
		// default, so both directions agree.
		meta.setInOrder(DomHelper.readAttr(node, "InOrder", false));
	}

	@Override
	public void save(Document doc, Element node, MetaMultiUserTask meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "InOrder", meta.isInOrder(), false);
	}
}
