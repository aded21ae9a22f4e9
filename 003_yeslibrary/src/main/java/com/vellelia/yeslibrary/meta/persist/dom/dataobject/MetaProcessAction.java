package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProcessAction extends BaseDomAction<MetaProcess> {

	@Override
	public void load(Document doc, Element node, MetaProcess o, int runType) {
		o.setIdSeed(DomHelper.readAttr(node, "IdSeed", 0));
		o.setVersion(DomHelper.readAttr(node, "Version", 0));
		o.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
		o.setTemplateKey(DomHelper.readAttr(node, "TemplateKey", ""));
		o.setIgnoreFormState(DomHelper.readAttr(node, "IgnoreFormState", false));
		o.setQueryRetreatWorkitem(DomHelper.readAttr(node, "QueryRetreatWorkitem", false));
		o.setDefaultCheck(DomHelper.readAttr(node, "DefaultCheck", false));
		o.setKillInstanceTrigger(DomHelper.readAttr(node, "KillInstanceTrigger", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaProcess o, int runType) {
		DomHelper.writeAttr(node, "IdSeed", o.getIdSeed(), 0);
		DomHelper.writeAttr(node, "Version", o.getVersion(), 0);
		DomHelper.writeAttr(node, "FormKey", o.getFormKey(), "");
		DomHelper.writeAttr(node, "TemplateKey", o.getTemplateKey(), "");
		DomHelper.writeAttr(node, "IgnoreFormState", o.getIgnoreFormState(), false);
		DomHelper.writeAttr(node, "QueryRetreatWorkitem", o.getQueryRetreatWorkitem(), false);
		DomHelper.writeAttr(node, "DefaultCheck", o.isDefaultCheck(), false);
		DomHelper.writeAttr(node, "KillInstanceTrigger", o.getKillInstanceTrigger(), "");
	}
}
