/*
 * Supplies a DOM action for MetaEventHandlerCollection. Its load and save bodies are both empty,
 * so this class leaves both the element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaEventHandlerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventHandlerCollectionAction extends BaseDomAction<MetaEventHandlerCollection> {

	public MetaEventHandlerCollectionAction() {
	}
	
	public void load(Document document, Element domElement, MetaEventHandlerCollection meta, int runType) {
	}

	public void save(Document document, Element tag, MetaEventHandlerCollection meta, int runType) {
	}
}
