/*
 * Extends the script action for event handlers. After the base script data is read or written, the
 * handler's trigger and merge flag are mapped to attributes named by MetaConstants.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaEventHandler;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads an event handler script with its trigger and merge flag.
 */
public class MetaEventHandlerAction extends MetaBaseScriptAction<MetaEventHandler> {

	@Override
	public void load(Document doc, Element elm, MetaEventHandler meta, int runType) {
		// The base class fills in the script part first; only then are the handler-specific
		// attributes added.
		super.load(doc, elm, meta, runType);
		// Trigger is an int with 1 as its fallback, and MergeEvent is a boolean that falls back to
		// false.
		meta.setTrigger(DomHelper.readAttr(elm, MetaConstants.EVENT_HANDLER_TRIGGER, 1));
		meta.setMergeEvent(DomHelper.readAttr(elm, MetaConstants.EVENT_HANDLER_MERGEEVENT, false));
	}

	@Override
	public void save(Document doc, Element elm, MetaEventHandler meta, int runType) {
		super.save(doc, elm, meta, runType);
		// Save uses the same fallbacks, 1 and false, so both directions share one set of defaults.
		DomHelper.writeAttr(elm, MetaConstants.EVENT_HANDLER_TRIGGER, meta.getTrigger(), 1);
		DomHelper.writeAttr(elm, MetaConstants.EVENT_HANDLER_MERGEEVENT, meta.isMergeEvent(), false);
	}
}
