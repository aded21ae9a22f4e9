/*
 * Moves a MetaProcess's settings between the object and its DOM element, using the same attribute
 * names and defaults in load and save so that the two mirror each other. IgnoreFormState is
 * handled apart from the rest because it is a nullable Boolean with three states.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProcessAction extends BaseDomAction<MetaProcess> {

	@Override
	public void load(Document document, Element element, MetaProcess metaObject, int runType) {
		metaObject.setCaption(DomHelper.readAttr(element,
				"Caption", ""));
		// IDSeed defaults to 0 and Version to 1, and save passes the same 0 and 1, so the defaults
		// agree in both directions.
		metaObject.setIdSeed(DomHelper.readAttr(element,
				"IDSeed", 0));
		metaObject.setKey(DomHelper.readAttr(element,
				"Key", ""));
		metaObject.setVersion(DomHelper.readAttr(element,
				"Version", 1));
		metaObject.setFormKey(DomHelper.readAttr(element,
				"FormKey", ""));
		metaObject.setKillInstanceTrigger(DomHelper.readAttr(element,
				"KillInstanceTrigger", ""));
		metaObject.setTemplateKey(DomHelper.readAttr(element,
				"TemplateKey", ""));
		
		// The null default makes absence visible. When readAttr yields null or an empty string,
		// setIgnoreFormState is not called and the field keeps its prior value. Boolean.valueOf
		// gives true only for "true" in any letter case, so "TRUE" loads as true and "yes" loads
		// as false.
		String ignoreFormState = DomHelper.readAttr(element, "IgnoreFormState", null);
		if (!TextUtils.isEmpty(ignoreFormState)) {
			metaObject.setIgnoreFormState(Boolean.valueOf(ignoreFormState));
		}
		
		metaObject.setQueryRetreatWorkitem(DomHelper.readAttr(element, "QueryRetreatWorkitem", true));
		metaObject.setDefaultCheck(DomHelper.readAttr(element, "DefaultCheck", true));
	}

	@Override
	public void save(Document document, Element element, MetaProcess metaObject, int runType) {
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "IDSeed", metaObject.getIdSeed(), 0);
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Version", metaObject.getVersion(), 1);
		DomHelper.writeAttr(element, "FormKey", metaObject.getFormKey(), "");
		DomHelper.writeAttr(element, "KillInstanceTrigger", metaObject.getKillInstanceTrigger(), "");
		DomHelper.writeAttr(element, "TemplateKey", metaObject.getTemplateKey(), "");
		// The attribute is written only when the flag is set, so an unset flag stays out of the
		// element and loads back unset.
		Boolean ignoreFormState = metaObject.getIgnoreFormState();
		if (ignoreFormState != null) {
			DomHelper.writeAttr(element, "IgnoreFormState", ignoreFormState.toString(), "");
		}
		DomHelper.writeAttr(element, "QueryRetreatWorkitem", metaObject.getQueryRetreatWorkitem(), true);
		DomHelper.writeAttr(element, "DefaultCheck", metaObject.isDefaultCheck(), true);
	}

}
