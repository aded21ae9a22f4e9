/*
 * Round-trips only the Key attribute of a security provider entry, as a string with an empty
 * default in both load and save; no other attribute or child is handled.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaSecurityProvider;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSecurityProviderAction extends BaseDomAction<MetaSecurityProvider> {

	@Override
	public void load(Document doc, Element node, MetaSecurityProvider o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSecurityProvider o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
