/*
 * Maps a charging target field between a DOM element and a MetaChargingTargetField. The text
 * attributes SrcType and AssignType pass through the parse helpers of the model class on load and
 * through its matching toString helpers on save. The key attributes and the IsPK flag are copied
 * directly.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingTargetField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingTargetFieldAction extends BaseDomAction<MetaChargingTargetField> {
	public void load(Document doc, Element ele, MetaChargingTargetField obj, int runType) {
		// When SrcType is absent, the string Field is parsed.
		obj.setSrcType(MetaChargingTargetField.parseSrcType(DomHelper.readAttr(ele, "SrcType", "Field")));
		obj.setSrcFieldKey(DomHelper.readAttr(ele, "SrcFieldKey", ""));
		obj.setTgtFieldKey(DomHelper.readAttr(ele, "TgtFieldKey", ""));
		// A missing IsPK reads as false.
		obj.setIsPK(DomHelper.readAttr(ele, "IsPK", false));
		// When AssignType is absent, the literal Overwirte is parsed. Save passes the same literal
		// as its default, so changing the spelling in one place without the other makes load and
		// save disagree.
		obj.setAssignType(MetaChargingTargetField.parseAssignType(DomHelper.readAttr(ele, "AssignType", "Overwirte")));
	}

	public void save(Document doc, Element ele, MetaChargingTargetField obj, int runType) {
		// Enum-valued fields are turned back into strings with toSrcTypeString and
		// toAssignTypeString, the counterparts of the parse calls in load, and each is written
		// against the same default that load uses.
		DomHelper.writeAttr(ele, "SrcType", MetaChargingTargetField.toSrcTypeString(obj.getSrcType()), "Field");
		DomHelper.writeAttr(ele, "SrcFieldKey", obj.getSrcFieldKey(), "");
		DomHelper.writeAttr(ele, "TgtFieldKey", obj.getTgtFieldKey(), "");
		DomHelper.writeAttr(ele, "IsPK", obj.isPK(), false);
		DomHelper.writeAttr(ele, "AssignType", MetaChargingTargetField.toAssignTypeString(obj.getAssignType()), "Overwirte");
	}
}
