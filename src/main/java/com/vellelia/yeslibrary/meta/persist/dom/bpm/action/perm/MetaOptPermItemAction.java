/*
 * Maps one OptPerm item through its Key attribute alone; the empty string is both the load
 * fallback and the save default, so load and save stay in step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaOptPermItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The key of the operation or field the permission names.
 */
public class MetaOptPermItemAction extends BaseDomAction<MetaOptPermItem> {
	@Override
	public void load(Document doc, Element node, MetaOptPermItem meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaOptPermItem meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
	}
}
