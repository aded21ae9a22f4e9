/*
 * Persists a sub process node: the parent handles the shared node attributes, then SubProcessKey
 * and SyncMode follow. SyncMode is held on the object as a SyncMode value but as a string in the
 * element, converted by parseString on load and formatString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncMode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaSubProcess;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A sub process: the process it starts and, by name (SyncMode), whether it waits for it.
 */
public class MetaSubProcessAction extends MetaNodeAction<MetaSubProcess> {
	@Override
	public void load(Document doc, Element node, MetaSubProcess meta, int runType) {
		super.load(doc, node, meta, runType);
		meta.setSubProcessKey(DomHelper.readAttr(node, "SubProcessKey", ""));
		// An absent SyncMode attribute reads as STR_SYNC before parsing, and save uses STR_SYNC as
		// its default too, so the two sides agree.
		meta.setSyncMode(SyncMode.parseString(DomHelper.readAttr(node, "SyncMode", SyncMode.STR_SYNC)));
	}

	@Override
	public void save(Document doc, Element node, MetaSubProcess meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "SubProcessKey", meta.getSubProcessKey(), "");
		DomHelper.writeAttr(node, "SyncMode", SyncMode.formatString(meta.getSyncMode()), SyncMode.STR_SYNC);
	}
}
