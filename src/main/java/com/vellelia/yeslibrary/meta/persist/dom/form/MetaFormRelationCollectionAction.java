/*
 * Supplies a DOM action for MetaFormRelationCollection. Its load and save bodies are both empty,
 * so this class leaves both the element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaFormRelationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormRelationCollectionAction extends BaseDomAction<MetaFormRelationCollection> {

	public MetaFormRelationCollectionAction() {
	}

	public void load(Document document, Element domElement, MetaFormRelationCollection meta, int runType) {
	}

	public void save(Document document, Element tag, MetaFormRelationCollection meta, int runType) {
	}
}
