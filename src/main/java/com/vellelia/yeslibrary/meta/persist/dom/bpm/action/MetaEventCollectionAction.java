/*
 * Neither load nor save touches the element, so a MetaEventCollection carries no attributes of its
 * own through this action. Every parameter is ignored.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventCollectionAction extends BaseDomAction<MetaEventCollection> {

	@Override
	public void load(Document document, Element element, MetaEventCollection metaObject, int runType) {
		
	}

	@Override
	public void save(Document document, Element element, MetaEventCollection metaObject, int runType) {
		
	}

}
