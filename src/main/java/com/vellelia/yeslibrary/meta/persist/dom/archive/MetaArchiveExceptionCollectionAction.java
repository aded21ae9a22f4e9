/*
 * Action for the ExceptionCollection tag in archive documents; its load and save are both empty,
 * so the collection element has a map entry but no attributes are handled here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchiveExceptionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveExceptionCollectionAction extends BaseDomAction<MetaArchiveExceptionCollection> {

	@Override
	public void load(Document document, Element element, MetaArchiveExceptionCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaArchiveExceptionCollection meta, int runType) {
	}

}
