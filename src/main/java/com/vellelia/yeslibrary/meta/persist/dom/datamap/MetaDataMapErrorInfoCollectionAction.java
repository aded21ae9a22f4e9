/*
 * Registered under the ErrorInfoCollection tag, this action leaves both load and save empty, so it
 * reads no collection-level property from the element into the model and writes none back out.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfoCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMapErrorInfoCollectionAction extends BaseDomAction<MetaDataMapErrorInfoCollection> {

	@Override
	public void load(Document doc, Element element, MetaDataMapErrorInfoCollection meta, int runType) {
		return;
	}

	@Override
	public void save(Document doc, Element element, MetaDataMapErrorInfoCollection meta, int runType) {
		return;
	}

}
