package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSoundItemAction extends BaseDomAction<MetaSoundItem> {

	@Override
	public void load(Document doc, Element node, MetaSoundItem o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setPath(DomHelper.readAttr(node, "Path", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSoundItem o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Path", o.getPath(), "");
	}
}
