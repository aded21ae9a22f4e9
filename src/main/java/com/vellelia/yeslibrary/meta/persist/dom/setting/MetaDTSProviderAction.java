/*
 * Round-trips only the Key attribute of a DTS provider entry, as a string with an empty default in
 * both load and save; nothing else on the element is read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaDTSProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDTSProviderAction extends BaseDomAction<MetaDTSProvider> {

	@Override
	public void load(Document doc, Element node, MetaDTSProvider o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDTSProvider o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
