/*
 * Maps an auth-service element's Key and Impl attributes onto a MetaAuthService and back. Both
 * directions use an empty-string default, and neither consults the document or runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAuthService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAuthServiceAction extends BaseDomAction<MetaAuthService> {

	@Override
	public void load(Document oDocument, Element oElement, MetaAuthService obj, int runType) {
		obj.setKey(DomHelper.readAttr(oElement, "Key", ""));
		obj.setImpl(DomHelper.readAttr(oElement, "Impl", ""));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaAuthService obj, int runType) {
		// The attribute names must match the ones read in load, or a saved file will not reload
		// into the same object.
		DomHelper.writeAttr(oElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(oElement, "Impl", obj.getImpl(), "");
	}

}
