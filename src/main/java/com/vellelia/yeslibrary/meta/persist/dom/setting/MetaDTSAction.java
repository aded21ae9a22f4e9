/*
 * Carries a single DefaultProvider attribute between a DTS element and its MetaDTS object. Reading
 * defaults it to an empty string, and writing passes the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaDTS;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDTSAction extends BaseDomAction<MetaDTS> {

	@Override
	public void load(Document oDocument, Element oElement, MetaDTS obj, int runType) {
		obj.setDefaultProvider(DomHelper.readAttr(oElement, "DefaultProvider", ""));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaDTS obj, int runType) {
		DomHelper.writeAttr(oElement, "DefaultProvider", obj.getDefaultProvider(), "");
	}

}
