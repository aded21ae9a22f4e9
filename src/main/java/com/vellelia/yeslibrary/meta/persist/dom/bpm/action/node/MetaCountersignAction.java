/*
 * Extends the user task action with a pass condition. Condition is plain text. ConditionType is
 * converted between its name and the stored value through ConditionType.parseString and
 * formatString, with STR_NONE as the default on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.ConditionType;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A countersign: the user task attributes and its pass condition. ConditionType is written by name, "None" when unset.
 */
public class MetaCountersignAction extends MetaUserTaskAction<MetaCountersign> {
	@Override
	public void load(Document doc, Element node, MetaCountersign meta, int runType) {
		// The inherited user task attributes are read first. Condition and ConditionType then come
		// from the same element.
		super.load(doc, node, meta, runType);
		meta.setCondition(DomHelper.readAttr(node, "Condition", ""));
		meta.setConditionType(ConditionType.parseString(DomHelper.readAttr(node, "ConditionType", ConditionType.STR_NONE)));
	}

	@Override
	public void save(Document doc, Element node, MetaCountersign meta, int runType) {
		// Save keeps the same order as load: inherited attributes first, then the countersign's
		// own two.
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "Condition", meta.getCondition(), "");
		DomHelper.writeAttr(node, "ConditionType", ConditionType.formatString(meta.getConditionType()), ConditionType.STR_NONE);
	}
}
