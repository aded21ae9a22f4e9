/*
 * Loads and saves a data object's Process element: the base script action handles the script
 * first, and then the Description attribute is read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A data object's Process element is a script with a description.
 */
public class MetaProcessAction extends MetaBaseScriptAction<MetaProcess> {

	@Override
	public void load(Document doc, Element elm, MetaProcess meta, int runType) {
		// Calling super first keeps the script handling of MetaBaseScriptAction; without it only
		// the description would be read.
		super.load(doc, elm, meta, runType);
		meta.setDescription(DomHelper.readAttr(elm, "Description", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaProcess meta, int runType) {
		super.save(doc, elm, meta, runType);
		DomHelper.writeAttr(elm, "Description", meta.getDescription(), "");
	}
}
