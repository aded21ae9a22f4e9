/*
 * Loads and saves six BPM options as attributes of one element: four booleans
 * (QueryRetreatWorkitem, QueryActiveWorkitem, QueryActiveStateWorkitem, CreateLog4BeginNode) and
 * two strings (RetreatCaption, BPMTemplatePath). Each attribute has one fixed default used on both
 * sides. QueryRetreatWorkitem and QueryActiveStateWorkitem default to true, QueryActiveWorkitem
 * and CreateLog4BeginNode to false, and both strings to empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMSettingAction extends BaseDomAction<MetaBPMSetting> {

	@Override
	public void load(Document oDocument, Element node, MetaBPMSetting obj, int runType) {
		obj.setQueryRetreatWorkitem(DomHelper.readAttr(node, "QueryRetreatWorkitem", true));
		obj.setRetreatCaption(DomHelper.readAttr(node, "RetreatCaption", ""));
		obj.setQueryActiveWorkitem(DomHelper.readAttr(node, "QueryActiveWorkitem", false));
		obj.setQueryActiveStateWorkitem(DomHelper.readAttr(node, "QueryActiveStateWorkitem", true));
		obj.setBPMTemplatePath(DomHelper.readAttr(node, "BPMTemplatePath", ""));
		obj.setCreateLog4BeginNode(DomHelper.readAttr(node, "CreateLog4BeginNode", false));
	}

	@Override
	public void save(Document oDocument, Element node, MetaBPMSetting obj, int runType) {
		// Each default passed here mirrors the one in load for the same attribute, so a change to
		// one side must be made on the other.
		DomHelper.writeAttr(node, "QueryRetreatWorkitem", obj.getQueryRetreatWorkitem(), true);
		DomHelper.writeAttr(node, "RetreatCaption", obj.getRetreatCaption(), "");
		DomHelper.writeAttr(node, "QueryActiveWorkitem", obj.getQueryActiveWorkitem(), false);
		DomHelper.writeAttr(node, "QueryActiveStateWorkitem", obj.getQueryActiveStateWorkitem(), true);
		DomHelper.writeAttr(node, "BPMTemplatePath", obj.getBPMTemplatePath(), "");
		DomHelper.writeAttr(node, "CreateLog4BeginNode", obj.getCreateLog4BeginNode(), false);
	}

}
