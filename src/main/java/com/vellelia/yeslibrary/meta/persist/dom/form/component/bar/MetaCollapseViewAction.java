/*
 * Reads and writes the InitExpand flag of a MetaCollapseView on its DOM element, with load and
 * save using one attribute name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCollapseViewAction extends BaseDomAction<MetaCollapseView> {

	@Override
	public void load(Document document, Element element, MetaCollapseView meta, int runType) {
		// Both directions pass true as the default, so load and save agree on the value assumed
		// for this flag.
		meta.setInitExpand(DomHelper.readAttr(element, "InitExpand", true));
	}

	@Override
	public void save(Document document, Element element, MetaCollapseView meta, int runType) {
		DomHelper.writeAttr(element, "InitExpand", meta.isInitExpand(), true);
	}

}
