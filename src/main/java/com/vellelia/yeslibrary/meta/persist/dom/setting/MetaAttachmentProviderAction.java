/*
 * Copies the Key, Driver and ExternalConfig attributes of an attachment-provider element into a
 * MetaAttachmentProvider on load, and writes the same three back onto the element on save. Both
 * directions use the same attribute names and an empty-string default, so what save writes is what
 * load expects to read.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAttachmentProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentProviderAction extends BaseDomAction<MetaAttachmentProvider> {
	@Override
	public void load(Document oDocument, Element oElement, MetaAttachmentProvider obj, int runType) {
		obj.setKey(DomHelper.readAttr(oElement, "Key", ""));
		obj.setDriver(DomHelper.readAttr(oElement, "Driver", ""));
		obj.setExternalConfig(DomHelper.readAttr(oElement, "ExternalConfig", ""));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaAttachmentProvider obj, int runType) {
		DomHelper.writeAttr(oElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(oElement, "Driver", obj.getDriver(), "");
		DomHelper.writeAttr(oElement, "ExternalConfig", obj.getExternalConfig(), "");
	}
}
