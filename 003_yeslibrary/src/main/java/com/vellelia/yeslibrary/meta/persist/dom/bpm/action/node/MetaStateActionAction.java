package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A state action: the node attributes; its operations are child elements.
 */
public class MetaStateActionAction extends MetaNodeAction<MetaStateAction> {

	@Override
	public void load(Document doc, Element node, MetaStateAction meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaStateAction meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
