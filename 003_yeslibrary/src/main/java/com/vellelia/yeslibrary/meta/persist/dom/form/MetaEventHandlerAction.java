package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaEventHandler;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads an event handler script.
 */
public class MetaEventHandlerAction extends MetaBaseScriptAction<MetaEventHandler> {

	@Override
	public void load(Document doc, Element elm, MetaEventHandler meta, int runType) {
		super.load(doc, elm, meta, runType);
	}

	@Override
	public void save(Document doc, Element elm, MetaEventHandler meta, int runType) {
		super.save(doc, elm, meta, runType);
	}
}
