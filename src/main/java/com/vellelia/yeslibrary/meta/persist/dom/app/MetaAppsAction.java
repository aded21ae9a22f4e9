/*
 * Copies the DefaultApp attribute of an XML element into a MetaApps object on load and writes it
 * back on save, passing an empty string as the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAppsAction extends BaseDomAction<MetaApps> {

	@Override
	public void load(Document document, Element element, MetaApps meta, int runType) {
		meta.setDefaultApp(DomHelper.readAttr(element, "DefaultApp", ""));
	}

	@Override
	public void save(Document document, Element element, MetaApps meta, int runType) {
		DomHelper.writeAttr(element, "DefaultApp", meta.getDefaultApp(), "");
	}

}
