/*
 * DOM action registered for the StartItemCollection tag. Both load and save have empty bodies, so
 * this element reads and writes no attributes of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaStartItemCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartItemCollectionAction extends BaseDomAction<MetaStartItemCollection> {

	@Override
	public void load(Document doc, Element node, MetaStartItemCollection o,
			int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaStartItemCollection o,
			int runType) {
		
	}

}
