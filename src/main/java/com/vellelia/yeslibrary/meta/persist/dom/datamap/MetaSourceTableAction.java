/*
 * Maps a source table through its Key attribute alone, read with the empty string as fallback and
 * written with that same default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A source table: its key.
 */
public class MetaSourceTableAction extends BaseDomAction<MetaSourceTable> {
	/**
	 * Load and save touch only Key; other attributes of the element are ignored here.
	 */
	@Override
	public void load(Document doc, Element node, MetaSourceTable meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSourceTable meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
	}
}
