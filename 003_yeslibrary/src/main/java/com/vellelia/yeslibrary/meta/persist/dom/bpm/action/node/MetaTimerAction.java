package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaTimer;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A timer node has only the node attributes; its timers are child elements.
 */
public class MetaTimerAction extends MetaNodeAction<MetaTimer> {

	@Override
	public void load(Document doc, Element node, MetaTimer meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaTimer meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
