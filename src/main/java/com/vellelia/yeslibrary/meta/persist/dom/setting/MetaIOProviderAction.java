/*
 * Reads an IO provider's Key and Driver attributes into a MetaIOProvider and writes them back,
 * each with an empty-string default. It handles the same first two attributes as the
 * attachment-provider action but has no ExternalConfig.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaIOProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOProviderAction extends BaseDomAction<MetaIOProvider> {

	@Override
	public void load(Document oDocument, Element oElement, MetaIOProvider obj, int runType) {
		obj.setKey(DomHelper.readAttr(oElement, "Key", ""));
		obj.setDriver(DomHelper.readAttr(oElement, "Driver", ""));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaIOProvider obj, int runType) {
		DomHelper.writeAttr(oElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(oElement, "Driver", obj.getDriver(), "");
	}

}
