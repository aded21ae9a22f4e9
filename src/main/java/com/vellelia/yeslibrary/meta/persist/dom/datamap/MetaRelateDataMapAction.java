/*
 * Maps a related data map's Key string and Negative flag; Key defaults to empty and Negative to
 * false, with the same defaults on load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.relatedatamap.MetaRelateDataMap;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A related map: its key and whether it runs in reverse.
 */
public class MetaRelateDataMapAction extends BaseDomAction<MetaRelateDataMap> {
	@Override
	public void load(Document doc, Element node, MetaRelateDataMap meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		// A missing Negative attribute leaves the flag false.
		meta.setNegative(DomHelper.readAttr(node, "Negative", false));
	}

	@Override
	public void save(Document doc, Element node, MetaRelateDataMap meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Negative", meta.isNegative(), false);
	}
}
