/*
 * Action for the AppDef tag in MetaClientAppDefActionMap; its load and save are both empty, so no
 * attributes of a MetaClientAppDef are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppDefAction extends BaseDomAction<MetaClientAppDef> {

	@Override
	public void load(Document document, Element element, MetaClientAppDef meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaClientAppDef meta, int runType) {
	}
}
