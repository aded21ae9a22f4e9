/*
 * Reads and writes a process's deploy record: Key, Version and InitDate. InitDate is kept as plain
 * text, with no date parsing here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Which version of a process is deployed under its key.
 */
public class MetaBPMDeployInfoAction extends BaseDomAction<MetaProcessDeployInfo> {
	@Override
	public void load(Document doc, Element node, MetaProcessDeployInfo meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		// Version is read as an integer and falls back to 1 when absent. Save passes 1 as its
		// default too, so the two sides agree.
		meta.setVersion(DomHelper.readAttr(node, "Version", 1));
		meta.setInitDate(DomHelper.readAttr(node, "InitDate", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaProcessDeployInfo meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Version", meta.getVersion(), 1);
		DomHelper.writeAttr(node, "InitDate", meta.getInitDate(), "");
	}
}
