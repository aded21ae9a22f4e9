/*
 * Moves the single DefaultProvider attribute between a Persist element and its MetaPersist object,
 * reading it on load and writing it on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.iosetting.MetaPersist;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPersistAction extends BaseDomAction<MetaPersist> {

	@Override
	public void load(Document doc, Element element, MetaPersist obj, int runType) {
		// The "" default here matches the one passed to writeAttr in save; keep the two in step
		// when changing either.
		obj.setDefaultProvider(DomHelper.readAttr(element, "DefaultProvider", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaPersist obj, int runType) {
		DomHelper.writeAttr(element, "DefaultProvider", obj.getDefaultProvider(), "");
	}

}
