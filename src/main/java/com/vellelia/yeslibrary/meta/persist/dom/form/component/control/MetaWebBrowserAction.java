/*
 * Moves a web browser control's settings between an element and its metadata object; the parent
 * action handles the common component attributes before the URL prefix and source type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.WebBrowserSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes, URLPrefix and SourceType (Url by default).
 */
public class MetaWebBrowserAction extends MetaComponentAction<MetaWebBrowser> {

	@Override
	public void load(Document doc, Element ele, MetaWebBrowser meta, int runType) {
		super.load(doc, ele, meta, runType);
		meta.setUrlPrefix(DomHelper.readAttr(ele, "URLPrefix", ""));
		// SourceType is text in the element but a parsed value on the object, so a missing
		// attribute falls back to the Url string before parsing.
		meta.setSourceType(WebBrowserSourceType.parse(DomHelper.readAttr(ele, "SourceType", WebBrowserSourceType.STR_URL)));
	}

	@Override
	public void save(Document doc, Element ele, MetaWebBrowser meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "URLPrefix", meta.getUrlPrefix(), "");
		// format turns the stored type back into text, compared against the same Url default that
		// load uses.
		DomHelper.writeAttr(ele, "SourceType", WebBrowserSourceType.format(meta.getSourceType()), WebBrowserSourceType.STR_URL);
	}
}
