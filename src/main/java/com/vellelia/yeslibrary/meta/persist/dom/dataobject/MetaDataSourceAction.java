/*
 * Copies a data source's RefObjectKey between a MetaDataSource and its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataSourceAction extends BaseDomAction<MetaDataSource> {

	@Override
	public void load(Document doc, Element node, MetaDataSource o, int runType) {
		// An absent RefObjectKey loads as an empty string, and save uses the same empty default,
		// so the two methods stay in step.
		o.setRefObjectKey(DomHelper.readAttr(node, "RefObjectKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDataSource o, int runType) {
		DomHelper.writeAttr(node, "RefObjectKey", o.getRefObjectKey(), "");
	}
}
