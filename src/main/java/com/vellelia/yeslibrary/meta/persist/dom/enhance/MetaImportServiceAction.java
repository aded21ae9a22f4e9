/*
 * Copies Name, Description and Impl between an "ImportService" element and a MetaImportService.
 * Save and load use the same three attribute names, so a written element reads back into the same
 * fields. The order in which the two methods are declared has no effect.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaImportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImportServiceAction extends BaseDomAction<MetaImportService>{

	@Override
	public void save(Document doc, Element node, MetaImportService metaObject, int runType) {
		// The empty-string argument on each write matches the fallback argument that load passes
		// for the same attribute.
		DomHelper.writeAttr(node, "Name", metaObject.getName(), "");
		DomHelper.writeAttr(node, "Description", metaObject.getDescription(), "");
		DomHelper.writeAttr(node, "Impl", metaObject.getImpl(), "");
	}

	@Override
	public void load(Document doc, Element node, MetaImportService metaObject, int runType) {
		// If an attribute name changes here, the matching write in save must change with it.
		metaObject.setName(DomHelper.readAttr(node, "Name", ""));
		metaObject.setDescription(DomHelper.readAttr(node, "Description", ""));
		metaObject.setImpl(DomHelper.readAttr(node, "Impl", ""));
	}

}
