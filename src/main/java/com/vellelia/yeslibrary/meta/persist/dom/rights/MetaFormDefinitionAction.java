/*
 * Maps one form definition inside a rights definition. Load reads the FormKey attribute into
 * MetaFormDefinition, and save writes it back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaFormDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormDefinitionAction extends BaseDomAction<MetaFormDefinition> {
	@Override
	public void load(Document document, Element element, MetaFormDefinition metaObject, int runType) {
		// The empty-string fallback here matches the default passed to writeAttr in save; keep the
		// two equal.
		metaObject.setFormKey(DomHelper.readAttr(element, "FormKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaFormDefinition metaObject, int runType) {
		DomHelper.writeAttr(element, "FormKey", metaObject.getFormKey(), "");
	}
}
