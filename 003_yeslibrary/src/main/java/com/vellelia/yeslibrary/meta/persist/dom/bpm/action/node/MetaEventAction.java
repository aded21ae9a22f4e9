package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEvent;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An event has only the node attributes.
 */
public class MetaEventAction extends MetaNodeAction<MetaEvent> {

	@Override
	public void load(Document doc, Element node, MetaEvent meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaEvent meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
