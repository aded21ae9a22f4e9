/*
 * Copies the two string attributes Key and ProviderKey between an IO-object element and its
 * metadata object. Load reads them from the element, and save writes them back under the same
 * names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOObjectAction extends BaseDomAction<MetaIOObject> {

	@Override
	public void load(Document doc, Element element, MetaIOObject obj, int runType) {
		// Both reads pass "" as the default argument, the same defaults that save gives to
		// writeAttr, so the two directions stay in step.
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setProviderKey(DomHelper.readAttr(element, "ProviderKey", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaIOObject obj, int runType) {
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "ProviderKey", obj.getProviderKey(), "");
	}

}
