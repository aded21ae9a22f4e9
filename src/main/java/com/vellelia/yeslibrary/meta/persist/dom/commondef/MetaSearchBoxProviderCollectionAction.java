/*
 * Acts as the action for SearchBoxProviderCollection elements; both methods do nothing, so this
 * class carries no attributes of the collection element itself, and its provider entries are not
 * handled here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaSearchBoxProviderCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSearchBoxProviderCollectionAction extends BaseDomAction<MetaSearchBoxProviderCollection> {

	@Override
	public void load(Document doc, Element ele, MetaSearchBoxProviderCollection metaObj, int runType) {
		// do nothing
	}

	@Override
	public void save(Document doc, Element ele, MetaSearchBoxProviderCollection metaObj, int runType) {
		// do nothing
	}

}
