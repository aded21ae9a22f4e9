/*
 * Carries the Impl attribute of an Encrypt element between the DOM and a MetaEncryptSetting
 * object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.encrypt.MetaEncryptSetting;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEncryptSettingAction extends BaseDomAction<MetaEncryptSetting> {

	@Override
	public void load(Document doc, Element element, MetaEncryptSetting obj, int runType) {
		// Impl is read with "" as its default, the same value that save passes to writeAttr, which
		// keeps the load and save pair symmetric.
		obj.setImpl(DomHelper.readAttr(element, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaEncryptSetting obj, int runType) {
		DomHelper.writeAttr(element, "Impl", obj.getImpl(), "");
	}

}
