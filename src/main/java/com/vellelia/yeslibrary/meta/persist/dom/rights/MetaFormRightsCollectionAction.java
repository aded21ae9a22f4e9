/*
 * DOM action for the form rights collection, with empty load and save bodies. It is registered
 * under FormRightsCollection in MetaRightsDefinitionActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaFormRightsCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormRightsCollectionAction extends BaseDomAction<MetaFormRightsCollection> {
	@Override
	public void load(Document document, Element element, MetaFormRightsCollection metaObject, int runType) {

	}

	@Override
	public void save(Document document, Element element, MetaFormRightsCollection metaObject, int runType) {

	}
}
