package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaJoin;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A join has only the node attributes; its join count is computed after loading.
 */
public class MetaJoinAction extends MetaNodeAction<MetaJoin> {

	@Override
	public void load(Document doc, Element node, MetaJoin meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaJoin meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
