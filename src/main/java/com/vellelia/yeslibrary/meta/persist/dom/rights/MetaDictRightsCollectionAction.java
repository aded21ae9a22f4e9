/*
 * DOM action for the dictionary rights collection, with empty load and save bodies. It is
 * registered under DictRightsCollection in MetaRightsDefinitionActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaDictRightsCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictRightsCollectionAction extends BaseDomAction<MetaDictRightsCollection> {
	@Override
	public void load(Document document, Element element, MetaDictRightsCollection metaObject, int runType) {

	}

	@Override
	public void save(Document document, Element element, MetaDictRightsCollection metaObject, int runType) {

	}
}
