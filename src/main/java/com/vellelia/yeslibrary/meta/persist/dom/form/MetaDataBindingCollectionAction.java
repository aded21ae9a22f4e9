/*
 * Supplies a DOM action for MetaDataBindingCollection. Its load and save bodies are both empty, so
 * this class touches neither the element's attributes nor the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaDataBindingCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataBindingCollectionAction extends BaseDomAction<MetaDataBindingCollection> {

	public MetaDataBindingCollectionAction() {
	}

	public void load(Document document, Element domElement, MetaDataBindingCollection meta, int runType) {

	}

	public void save(Document document, Element tag, MetaDataBindingCollection meta, int runType) {

	}
}
