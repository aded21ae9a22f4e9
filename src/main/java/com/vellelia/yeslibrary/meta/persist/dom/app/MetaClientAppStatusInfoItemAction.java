/*
 * Both load and save have empty bodies, so a MetaClientAppStatusInfoItem takes nothing from its
 * element and adds nothing to it, whatever the runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppStatusInfoItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppStatusInfoItemAction extends BaseDomAction<MetaClientAppStatusInfoItem> {

	@Override
	public void load(Document doc, Element node, MetaClientAppStatusInfoItem o, int runType) {
	}

	@Override
	public void save(Document doc, Element node, MetaClientAppStatusInfoItem o, int runType) {
	}
}
