/*
 * Adds the SyncTrigger attribute to the common node attributes handled by MetaNodeAction. It is
 * converted by name through SyncTriggerType, and STR_NO_OPT is the default on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncTriggerType;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDataMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A data map node: when it runs, by name (SyncTriggerType); its data maps are child elements.
 */
public class MetaDataMapAction extends MetaNodeAction<MetaDataMap> {
	@Override
	public void load(Document doc, Element node, MetaDataMap meta, int runType) {
		// The node attributes are loaded first through the parent action; only SyncTrigger is read
		// here, and an absent one is parsed from STR_NO_OPT.
		super.load(doc, node, meta, runType);
		meta.setSyncTrigger(SyncTriggerType.parseString(DomHelper.readAttr(node, "SyncTrigger", SyncTriggerType.STR_NO_OPT)));
	}

	@Override
	public void save(Document doc, Element node, MetaDataMap meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "SyncTrigger", SyncTriggerType.formatString(meta.getSyncTrigger()), SyncTriggerType.STR_NO_OPT);
	}
}
