/*
 * Copies a MetaProcessMap's type, keys, caption, init date, start action, binding flag and key
 * formula between the object and its element. Type goes through ProcessMapType: load parses the
 * attribute text with "Form" as the default, and save converts it back with
 * ProcessMapType.toString and the same "Form" default. Every other attribute uses the same default
 * in both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.bpm.total.ProcessMapType;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProcessMapAction extends BaseDomAction<MetaProcessMap> {

	@Override
	public void load(Document document, Element element, MetaProcessMap metaObject, int runType) {
		metaObject.setType(ProcessMapType.parse(DomHelper.readAttr(element,
				"Type", "Form")));
		metaObject.setInitDate(DomHelper.readAttr(element,
				"InitDate", ""));
		metaObject.setKey(DomHelper.readAttr(element,
				"Key", ""));
		metaObject.setStartCaption(DomHelper.readAttr(element,
				"StartCaption", ""));
		metaObject.setProcessKey(DomHelper.readAttr(element,
				"ProcessKey", ""));
		metaObject.setStartAction(DomHelper.readAttr(element,
				"StartAction", ""));
		// DynamicBinding is the only boolean attribute here, and it defaults to false on both
		// sides.
		metaObject.setDynamicBinding(DomHelper.readAttr(element,
				"DynamicBinding", false));
		metaObject.setProcessKeyFormula(DomHelper.readAttr(element,
				"ProcessKeyFormula", ""));
	}

	@Override
	public void save(Document document, Element element, MetaProcessMap metaObject, int runType) {
		// Save writes InitDate after StartCaption, while load reads it second. The order does not
		// change which values end up stored.
		DomHelper.writeAttr(element, "Type", ProcessMapType.toString(metaObject.getType()), "Form");
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "StartCaption", metaObject.getStartCaption(), "");
		DomHelper.writeAttr(element, "InitDate", metaObject.getInitDate(), "");
		DomHelper.writeAttr(element, "ProcessKey", metaObject.getProcessKey(), "");
		DomHelper.writeAttr(element, "StartAction", metaObject.getStartAction(), "");
		DomHelper.writeAttr(element, "DynamicBinding", metaObject.isDynamicBinding(), false);
		DomHelper.writeAttr(element, "ProcessKeyFormula", metaObject.getProcessKeyFormula(), "");
	}

}
