/*
 * Maps a charging parameter's Key, Caption and Formula attributes, each read and written with the
 * empty default; load and save list them in the same order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A rule group parameter.
 */
public class MetaChargingParaAction extends BaseDomAction<MetaChargingPara> {
	@Override
	public void load(Document doc, Element node, MetaChargingPara meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// The formula text is stored as read; nothing here parses or checks it.
		meta.setFormula(DomHelper.readAttr(node, "Formula", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaChargingPara meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "Formula", meta.getFormula(), "");
	}
}
