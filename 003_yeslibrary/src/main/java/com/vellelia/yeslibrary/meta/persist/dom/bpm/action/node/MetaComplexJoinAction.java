package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaComplexJoin;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaNodeAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A complex join: the node attributes; its condition is the JoinCondition child.
 */
public class MetaComplexJoinAction extends MetaNodeAction<MetaComplexJoin> {

	@Override
	public void load(Document doc, Element node, MetaComplexJoin meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, MetaComplexJoin meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
