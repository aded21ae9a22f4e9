/*
 * Maps a charging target object's ObjectKey, TableKey and Policy attributes between a DOM element
 * and a MetaChargingTargetObject. Policy is converted from its string form with parsePolicy on
 * load and back with toPolicyString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingTargetObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingTargetObjectAction extends BaseDomAction<MetaChargingTargetObject> {
	public void load(Document doc, Element ele, MetaChargingTargetObject obj, int runType) {
		// Missing ObjectKey and TableKey attributes read as empty strings.
		obj.setObjectKey(DomHelper.readAttr(ele, "ObjectKey", ""));
		obj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
		// An absent Policy is parsed from the string UpdateFirst.
		obj.setPolicy(MetaChargingTargetObject.parsePolicy(DomHelper.readAttr(ele, "Policy", "UpdateFirst")));
	}
	
	public void save(Document doc, Element ele, MetaChargingTargetObject obj, int runType) {
		DomHelper.writeAttr(ele, "ObjectKey", obj.getObjectKey(), "");
		DomHelper.writeAttr(ele, "TableKey", obj.getTableKey(), "");
		// The Policy default here must stay the same as the one in load, or the two methods fall
		// out of step for an unset policy.
		DomHelper.writeAttr(ele, "Policy", MetaChargingTargetObject.toPolicyString(obj.getPolicy()), "UpdateFirst");
	}
}
