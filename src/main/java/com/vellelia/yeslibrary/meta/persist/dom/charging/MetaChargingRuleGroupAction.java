/*
 * Persists a rule group's Key and Caption plus ObjectKey, which names a charging object by key;
 * all three are plain strings with empty defaults, read and written in the same order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A rule group's key, caption and the charging object it belongs to.
 */
public class MetaChargingRuleGroupAction extends BaseDomAction<MetaChargingRuleGroup> {
	@Override
	public void load(Document doc, Element node, MetaChargingRuleGroup meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// ObjectKey is kept as a key string; nothing here checks that the named object exists, and
		// a missing attribute leaves it empty.
		meta.setObjectKey(DomHelper.readAttr(node, "ObjectKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaChargingRuleGroup meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "ObjectKey", meta.getObjectKey(), "");
	}
}
