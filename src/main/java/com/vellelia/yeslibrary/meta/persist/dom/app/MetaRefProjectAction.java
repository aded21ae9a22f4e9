/*
 * Moves only the Key attribute between an element and a MetaRefProject. Load falls back to an
 * empty string when Key is absent, and save hands writeAttr that same empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaRefProject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRefProjectAction extends BaseDomAction<MetaRefProject> {

	@Override
	public void load(Document doc, Element node, MetaRefProject o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaRefProject o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
