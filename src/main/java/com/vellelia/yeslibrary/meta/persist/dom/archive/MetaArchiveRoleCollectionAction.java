/*
 * Action for the ArchiveRoleCollection tag; its empty load and save give the tag an entry in
 * MetaArchiveActionMap without reading or writing any attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchiveRoleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveRoleCollectionAction extends BaseDomAction<MetaArchiveRoleCollection> {

	@Override
	public void load(Document document, Element element, MetaArchiveRoleCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaArchiveRoleCollection meta, int runType) {
	}

}
