/*
 * Supplies a DOM action for MetaKeyHandlerCollection. Its load and save bodies are both empty, so
 * this class leaves both the element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaKeyHandlerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaKeyHandlerCollectionAction extends BaseDomAction<MetaKeyHandlerCollection> {
	
	public MetaKeyHandlerCollectionAction() {
	}
	
	public void load(Document document, Element domElement, MetaKeyHandlerCollection meta, int runType) {
	}

	public void save(Document document, Element tag, MetaKeyHandlerCollection meta, int runType) {
	}
}
