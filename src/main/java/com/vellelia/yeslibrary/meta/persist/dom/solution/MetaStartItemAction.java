/*
 * Copies a solution start item between its XML element and its MetaStartItem object. load reads
 * five attributes into the object, and save writes the same five back under the same names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaStartItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartItemAction extends BaseDomAction<MetaStartItem> {

	@Override
	public void load(Document doc, Element node, MetaStartItem o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setAppKey(DomHelper.readAttr(node, "AppKey", ""));
		// Platform is held as text in the element. It is parsed into a platform value on load and
		// turned back into text by PlatformType.toString on save.
		o.setPlatform(PlatformType.parse(DomHelper.readAttr(node, "Platform", "")));
		o.setStartForm(DomHelper.readAttr(node, "StartForm", ""));
		o.setLoginForm(DomHelper.readAttr(node, "LoginForm", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaStartItem o, int runType) {
		// Each attribute is written with the same empty-string fallback that load reads it with,
		// so the two methods stay paired attribute by attribute.
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "AppKey", o.getAppKey(), "");
		DomHelper.writeAttr(node, "Platform", PlatformType.toString(o.getPlatform()), "");
		DomHelper.writeAttr(node, "StartForm", o.getStartForm(), "");
		DomHelper.writeAttr(node, "LoginForm", o.getLoginForm(), "");
	}
}
