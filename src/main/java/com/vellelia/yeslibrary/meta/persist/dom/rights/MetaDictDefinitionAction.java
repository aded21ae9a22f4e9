/*
 * Maps one dictionary definition inside a rights definition. Load reads the ItemKey attribute into
 * MetaDictDefinition, and save writes it back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaDictDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictDefinitionAction extends BaseDomAction<MetaDictDefinition> {
	@Override
	public void load(Document document, Element element, MetaDictDefinition metaObject, int runType) {
		// The empty-string fallback here matches the default passed to writeAttr in save; keep the
		// two equal.
		metaObject.setItemKey(DomHelper.readAttr(element, "ItemKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaDictDefinition metaObject, int runType) {
		DomHelper.writeAttr(element, "ItemKey", metaObject.getItemKey(), "");
	}
}
