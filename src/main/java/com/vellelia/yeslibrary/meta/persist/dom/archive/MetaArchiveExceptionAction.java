/*
 * Carries a single Key attribute between the element and a MetaArchiveException. The empty-string
 * default is the same on load and save, so a round trip leaves an absent Key absent in meaning.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchiveException;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveExceptionAction extends BaseDomAction<MetaArchiveException> {

	@Override
	public void load(Document doc, Element node, MetaArchiveException o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaArchiveException o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
