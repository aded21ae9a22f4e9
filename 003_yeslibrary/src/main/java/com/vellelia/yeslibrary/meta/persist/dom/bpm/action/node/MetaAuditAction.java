package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node.MetaUserTaskAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Audit and MultiAudit read as user tasks.
 */
public class MetaAuditAction<T extends MetaAudit> extends MetaUserTaskAction<T> {

	@Override
	public void load(Document doc, Element node, T meta, int runType) {
		super.load(doc, node, meta, runType);
	}

	@Override
	public void save(Document doc, Element node, T meta, int runType) {
		super.save(doc, node, meta, runType);
	}

}
