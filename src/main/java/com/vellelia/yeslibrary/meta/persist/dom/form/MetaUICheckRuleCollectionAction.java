/*
 * Supplies a DOM action for MetaUICheckRuleCollection. Its load and save bodies are both empty, so
 * this class leaves both the element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUICheckRuleCollectionAction extends BaseDomAction<MetaUICheckRuleCollection> {

	public MetaUICheckRuleCollectionAction() {
	}

	public void load(Document document, Element domElement, MetaUICheckRuleCollection meta, int runType) {
	}

	public void save(Document document, Element tag, MetaUICheckRuleCollection meta, int runType) {
	}
}
