/*
 * Copies one string between the RegistService attribute and the push task object, reading it in
 * load and writing it back in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaPushRegistTask;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps a push registration task's RegistService attribute. A missing value loads as "".
 */
public class MetaPushRegistTaskAction extends BaseDomAction<MetaPushRegistTask> {


	@Override
	public void load(Document doc, Element element, MetaPushRegistTask obj, int runType) {
		obj.setRegistService(DomHelper.readAttr(element, "RegistService", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaPushRegistTask obj, int runType) {
		// Save passes the same "" default that load falls back to, so both sides agree on what an
		// absent RegistService means.
		DomHelper.writeAttr(element, "RegistService", obj.getRegistService(), "");
	}

}
