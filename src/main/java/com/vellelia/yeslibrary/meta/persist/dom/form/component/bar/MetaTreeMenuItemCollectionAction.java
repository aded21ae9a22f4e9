package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The TreeMenuItemCollection element has no attributes; its items are read by their own action.
 */
public class MetaTreeMenuItemCollectionAction extends BaseDomAction<MetaTreeMenuItemCollection> {

	@Override
	public void load(Document doc, Element ele, MetaTreeMenuItemCollection meta, int runType) {
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeMenuItemCollection meta, int runType) {
	}
}
