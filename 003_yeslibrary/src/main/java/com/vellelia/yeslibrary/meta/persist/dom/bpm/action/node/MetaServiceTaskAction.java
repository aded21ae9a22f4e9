package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaServiceTask;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A service task: the node attributes; what it runs is the Action child.
 */
public class MetaServiceTaskAction extends MetaNodeAction<MetaServiceTask> {

	@Override
	public void load(Document doc, Element node, MetaServiceTask meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaServiceTask meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
