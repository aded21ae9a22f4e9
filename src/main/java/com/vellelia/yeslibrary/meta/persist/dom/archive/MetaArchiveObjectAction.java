/*
 * Reads and writes only the Key attribute of a MetaArchiveObject. Load and save share an
 * empty-string default, so a missing Key and an empty one are treated the same.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchiveObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveObjectAction extends BaseDomAction<MetaArchiveObject> {

	@Override
	public void load(Document doc, Element node, MetaArchiveObject o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaArchiveObject o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
