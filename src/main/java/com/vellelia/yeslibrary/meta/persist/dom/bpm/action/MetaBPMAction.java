/*
 * Maps a MetaBPM's InitDate to and from the InitDate attribute of its DOM element. Load and save
 * pass the same empty-string default, so the two methods mirror each other, and neither uses
 * document or runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMAction extends BaseDomAction<MetaBPM> {

	@Override
	public void load(Document document, Element element, MetaBPM metaObject, int runType) {
		metaObject.setInitDate(DomHelper.readAttr(element,
				"InitDate", ""));
	}

	@Override
	public void save(Document document, Element element, MetaBPM metaObject, int runType) {
		DomHelper.writeAttr(element, "InitDate", metaObject.getInitDate(), "");
	}

}
