/*
 * Action for the FieldCollection tag with empty load and save, giving the collection an entry in
 * MetaArchiveActionMap while it reads and writes no attributes itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaFieldCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFieldCollectionAction extends BaseDomAction<MetaFieldCollection> {

	@Override
	public void load(Document document, Element element, MetaFieldCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaFieldCollection meta, int runType) {
	}

}
