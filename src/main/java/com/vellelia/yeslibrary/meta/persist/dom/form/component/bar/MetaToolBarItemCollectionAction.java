/*
 * Supplies MetaToolBarItemCollection with load and save methods that are both empty, so this
 * action reads no attribute from the element, writes none to it, and leaves the meta object
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToolBarItemCollectionAction extends BaseDomAction<MetaToolBarItemCollection>{

	@Override
	public void load(Document document, Element element, MetaToolBarItemCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaToolBarItemCollection meta, int runType) {
	}

}
