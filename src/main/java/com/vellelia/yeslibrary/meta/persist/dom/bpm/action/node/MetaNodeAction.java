/*
 * Persists the attributes shared by process nodes, ID, Key and Caption, and is the base that
 * node-specific actions call through super before adding their own. Status is handled here rather
 * than in subclasses, chosen by the runtime type of the node.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBegin;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEnd;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The attributes every node has. Begin and End also carry a Status.
 */
public class MetaNodeAction<T extends MetaNode> extends BaseDomAction<T> {
	@Override
	public void load(Document doc, Element node, T meta, int runType) {
		// ID falls back to -1, the same default save passes; change both together.
		meta.setID(DomHelper.readAttr(node, "ID", -1));
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Only Begin and End nodes carry Status: a MetaState, for example, gets just ID, Key and
		// Caption, while a MetaEnd also gets its Status string, empty if the attribute is absent.
		if (meta instanceof MetaBegin) {
			((MetaBegin) meta).setStatus(DomHelper.readAttr(node, "Status", ""));
		} else if (meta instanceof MetaEnd) {
			((MetaEnd) meta).setStatus(DomHelper.readAttr(node, "Status", ""));
		}
	}

	@Override
	public void save(Document doc, Element node, T meta, int runType) {
		DomHelper.writeAttr(node, "ID", meta.getID(), -1);
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		// Same type tests as load, so Status is written only for the node kinds that read it.
		if (meta instanceof MetaBegin) {
			DomHelper.writeAttr(node, "Status", ((MetaBegin) meta).getStatus(), "");
		} else if (meta instanceof MetaEnd) {
			DomHelper.writeAttr(node, "Status", ((MetaEnd) meta).getStatus(), "");
		}
	}
}
