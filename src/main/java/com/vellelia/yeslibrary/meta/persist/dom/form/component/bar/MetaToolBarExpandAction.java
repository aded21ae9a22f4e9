/*
 * Supplies MetaToolBarExpand with load and save methods that do nothing, so no attribute is read
 * from or written to the element and the meta object keeps its existing state.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToolBarExpandAction extends BaseDomAction<MetaToolBarExpand>{

	@Override
	public void load(Document document, Element element, MetaToolBarExpand meta, int runType) {
		
	}

	@Override
	public void save(Document document, Element element, MetaToolBarExpand meta, int runType) {
		
	}

}
