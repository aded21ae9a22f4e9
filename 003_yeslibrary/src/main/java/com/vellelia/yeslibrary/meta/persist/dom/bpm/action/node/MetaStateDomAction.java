package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A state has only the node attributes.
 */
public class MetaStateDomAction extends MetaNodeAction<MetaState> {

	@Override
	public void load(Document doc, Element node, MetaState meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaState meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
