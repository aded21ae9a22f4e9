/*
 * Copies a charging rule's Key, Caption and Description between element and object, one attribute
 * each, with empty defaults; load and save list them in the same order, so adding a field means
 * changing both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRule;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A rule's key, caption and description.
 */
public class MetaChargingRuleAction extends BaseDomAction<MetaChargingRule> {
	@Override
	public void load(Document doc, Element node, MetaChargingRule meta, int runType) {
		// A missing attribute falls back to the empty default.
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		meta.setDescription(DomHelper.readAttr(node, "Description", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaChargingRule meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
	}
}
