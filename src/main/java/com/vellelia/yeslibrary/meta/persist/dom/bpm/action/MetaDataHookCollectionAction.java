/*
 * Both load and save are empty, so this action reads and writes no attributes on a
 * MetaDataHookCollection's own element. Document, element and runType all go unused.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHookCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataHookCollectionAction extends BaseDomAction<MetaDataHookCollection> {

	@Override
	public void load(Document document, Element element, MetaDataHookCollection metaObject, int runType) {
		
	}

	@Override
	public void save(Document document, Element element, MetaDataHookCollection metaObject, int runType) {
		
	}

}
