/*
 * Maps a hyperlink control's TargetShowType and URL attributes to MetaHyperLinkProperties and
 * back. It uses MetaHyperLink's static helpers to convert the show type between text and its
 * stored form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHyperLinkPropertiesAction extends DomPropertiesAction<MetaHyperLinkProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaHyperLinkProperties properties, int runType) {
		// The show type is parsed only when the attribute is present; without it, the current show
		// type stays.
		String showType = DomHelper.readAttr(element, "TargetShowType", null);
		if (showType != null) {
			properties.setTargetShowType(MetaHyperLink.parseTargetShowType(showType));
		}
		String url = DomHelper.readAttr(element, "URL", null);
		if (url != null) {
			properties.setURL(url);
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaHyperLinkProperties properties, int runType) {
		// The show type is turned into text first, so its default is also given as text, NewTab;
		// URL defaults to an empty string.
		DomHelper.writeAttr(element, "TargetShowType", MetaHyperLink.getTargetShowTypeStr(properties.getTargetShowType()), "NewTab");
		DomHelper.writeAttr(element, "URL", properties.getURL(), "");
	}
	
}
