/*
 * Action for a MetaBatchPersist element whose load and save are empty, so no attribute of the
 * element passes through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaBatchPersist;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBatchPersistAction extends BaseDomAction<MetaBatchPersist> {

	@Override
	public void load(Document doc, Element node, MetaBatchPersist o, int runType) {
	}

	@Override
	public void save(Document doc, Element node, MetaBatchPersist o, int runType) {
	}
}
