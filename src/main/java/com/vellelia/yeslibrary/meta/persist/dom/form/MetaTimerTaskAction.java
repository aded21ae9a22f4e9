/*
 * Copies timer task settings between a DOM element and a MetaTimerTask, after MetaBaseScriptAction
 * has handled its own part of the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaTimerTask;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerTaskAction extends MetaBaseScriptAction<MetaTimerTask> {

	public MetaTimerTaskAction() {
	}

	public void load(Document document, Element domElement, MetaTimerTask meta, int runType) {
		super.load(document, domElement, meta, runType);
		meta.setKey(DomHelper.readAttr(domElement, "Key", ""));
		// Delay defaults to 0, Repeat to false and Period to 60000. Save passes the same values,
		// so load and save stay aligned.
		meta.setDelay(DomHelper.readAttr(domElement, "Delay", 0));
		meta.setRepeat(DomHelper.readAttr(domElement, "Repeat", false));
		meta.setPeriod(DomHelper.readAttr(domElement, "Period", 60000));
		// The attribute name StartOnLoad must match in both methods. StartOnLoad and
		// ThrowException both default to true.
		meta.setStartOnload(DomHelper.readAttr(domElement, "StartOnLoad", true));
		meta.setThrowException(DomHelper.readAttr(domElement, "ThrowException", true));
	}

	public void save(Document document, Element domElement, MetaTimerTask meta, int runType) {
		// Superclass attributes are written before the timer attributes.
		super.save(document, domElement, meta, runType);
		DomHelper.writeAttr(domElement, "Key", meta.getKey(), "");
		DomHelper.writeAttr(domElement, "Delay", meta.getDelay(), 0);
		DomHelper.writeAttr(domElement, "Repeat", meta.isRepeat(), false);
		DomHelper.writeAttr(domElement, "Period", meta.getPeriod(), 60000);
		DomHelper.writeAttr(domElement, "StartOnLoad", meta.startOnload(), true);
		DomHelper.writeAttr(domElement, "ThrowException", meta.isThrowException(), true);
	}
}
