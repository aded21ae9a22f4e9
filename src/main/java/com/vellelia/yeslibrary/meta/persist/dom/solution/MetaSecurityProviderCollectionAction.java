/*
 * DOM action for MetaSecurityProviderCollection, a type from the dataobject package, whose load
 * and save are both empty and so leave the element and the collection unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.dataobject.MetaSecurityProviderCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSecurityProviderCollectionAction extends BaseDomAction<MetaSecurityProviderCollection> {
	@Override
	public void load(Document document, Element element, MetaSecurityProviderCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaSecurityProviderCollection meta, int runType) {
	}
}
