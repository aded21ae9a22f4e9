/*
 * Copies a data hook's Key and Impl between the MetaDataHook object and attributes of the same
 * names on its element. Load and save pass matching empty-string defaults, so each side mirrors
 * the other, and neither method reads document or runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHook;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataHookAction extends BaseDomAction<MetaDataHook> {

	@Override
	public void load(Document document, Element element, MetaDataHook metaObject, int runType) {
		metaObject.setKey(DomHelper.readAttr(element,
				"Key", ""));
		metaObject.setImpl(DomHelper.readAttr(element,
				"Impl", ""));
	}

	@Override
	public void save(Document document, Element element, MetaDataHook metaObject, int runType) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Impl", metaObject.getImpl(), "");
	}

}
