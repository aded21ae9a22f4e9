/*
 * Maps a parameter group's Key and Caption attributes, each read with the empty string as fallback
 * and written with the same default, so load and save stay symmetric.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaGroupAction extends BaseDomAction<MetaParaGroup> {

	@Override
	public void load(Document doc, Element node, MetaParaGroup o, int runType) {
		// A missing Key or Caption loads as the empty default.
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaParaGroup o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
	}
}
