/*
 * Maps a data map error entry's Key and Description attributes, each read with the empty string as
 * fallback and written with the same default, in the same order in both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An error the map may report.
 */
public class MetaDataMapErrorInfoAction extends BaseDomAction<MetaDataMapErrorInfo> {
	@Override
	public void load(Document doc, Element node, MetaDataMapErrorInfo meta, int runType) {
		// Missing Key or Description loads as the empty default.
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setDescription(DomHelper.readAttr(node, "Description", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDataMapErrorInfo meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
	}
}
