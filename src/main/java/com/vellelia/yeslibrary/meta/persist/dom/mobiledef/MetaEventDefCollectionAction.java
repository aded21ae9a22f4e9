/*
 * Binds the event definition collection element to its object through load and save bodies that do
 * nothing, so loading leaves the object as it was and saving adds no attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * No attributes are mapped here. EventDef children have their own action.
 */
public class MetaEventDefCollectionAction extends BaseDomAction<MetaEventDefCollection> {

	@Override
	public void load(Document doc, Element element, MetaEventDefCollection obj, int runType) {
		
	}

	@Override
	public void save(Document doc, Element element, MetaEventDefCollection obj, int runType) {

	}

}
