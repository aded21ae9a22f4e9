/*
 * Copies Name, Description and Impl between a "Service" element and a MetaService. Save writes
 * exactly the attributes that load reads back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaServiceAction extends BaseDomAction<MetaService>{

	@Override
	public void save(Document dom, Element node, MetaService metaObject, int runType) {
		// Each write passes an empty string, matching the fallback argument that load uses for the
		// same attribute.
		DomHelper.writeAttr(node, "Name", metaObject.getName(), "");
		DomHelper.writeAttr(node, "Description", metaObject.getDescription(), "");
		DomHelper.writeAttr(node, "Impl", metaObject.getImpl(), "");
	}

	@Override
	public void load(Document dom, Element node, MetaService metaObject, int runType) {
		// These attribute names must match those in save, so that a saved element loads into the
		// same fields.
		metaObject.setName(DomHelper.readAttr(node, "Name", ""));
		metaObject.setDescription(DomHelper.readAttr(node, "Description", ""));
		metaObject.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

}
