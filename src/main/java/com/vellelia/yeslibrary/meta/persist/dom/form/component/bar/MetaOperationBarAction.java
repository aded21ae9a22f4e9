/*
 * Supplies MetaOperationBar with a DOM action whose load and save are both empty, so the element
 * gains no attributes from it and the meta object is left as passed in.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationBarAction extends BaseDomAction<MetaOperationBar> {
	
	@Override
	public void load(Document document, Element element, MetaOperationBar meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaOperationBar meta, int runType) {
	}
}
