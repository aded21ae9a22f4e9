/*
 * Action for the StatusInfo tag whose load and save are empty, so a MetaClientAppStatusInfo
 * element has an entry in the action map but none of its attributes are handled here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppStatusInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppStatusInfoAction extends BaseDomAction<MetaClientAppStatusInfo> {

	@Override
	public void load(Document document, Element element, MetaClientAppStatusInfo meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaClientAppStatusInfo meta, int runType) {
	}
}
