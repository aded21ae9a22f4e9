/*
 * Supplies a DOM action for MetaFormParaCollection. Its load and save bodies are both empty, so
 * neither the element nor the meta object is changed by this class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaFormParaCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormParaCollectionAction extends BaseDomAction<MetaFormParaCollection> {

	public MetaFormParaCollectionAction() {
	}

	public void load(Document document, Element domElement, MetaFormParaCollection meta, int runType) {
	}

	public void save(Document document, Element tag, MetaFormParaCollection meta, int runType) {
	}
}
