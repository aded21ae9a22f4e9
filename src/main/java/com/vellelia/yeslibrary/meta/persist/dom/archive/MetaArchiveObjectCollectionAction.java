/*
 * Action for the ObjectCollection tag in archive documents; its empty load and save give the tag
 * an entry in MetaArchiveActionMap while no attributes are read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchiveObjectCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveObjectCollectionAction extends BaseDomAction<MetaArchiveObjectCollection> {

	@Override
	public void load(Document document, Element element, MetaArchiveObjectCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaArchiveObjectCollection meta, int runType) {
	}

}
