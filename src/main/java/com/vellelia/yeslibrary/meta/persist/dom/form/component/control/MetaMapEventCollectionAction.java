/*
 * Binds MetaMapEventCollection to BaseDomAction with empty load and save bodies, so this action
 * reads nothing from the element and writes nothing to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEventCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMapEventCollectionAction extends BaseDomAction<MetaMapEventCollection> {

	@Override
	public void load(Document document, Element child, MetaMapEventCollection object, int runType) {

	}

	@Override
	public void save(Document document, Element element, MetaMapEventCollection object, int runType) {

	}
}
