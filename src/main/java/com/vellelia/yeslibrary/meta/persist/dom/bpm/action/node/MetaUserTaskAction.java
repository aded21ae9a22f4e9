/*
 * Persists a user task: node attributes through the parent, then FormKey with an empty default.
 * Being generic over T, it also serves subclasses such as the multi user task action, which add
 * their own attributes after calling it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A user task: the node attributes and the form the workitem opens.
 */
public class MetaUserTaskAction<T extends MetaUserTask> extends MetaNodeAction<T> {
	@Override
	public void load(Document doc, Element node, T meta, int runType) {
		super.load(doc, node, meta, runType);
		meta.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
	}

	@Override
	public void save(Document doc, Element node, T meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "FormKey", meta.getFormKey(), "");
	}
}
