/*
 * Supplies a DOM action for MetaTimerTaskCollection. Its load and save bodies are both empty, so
 * this class leaves both the element and the meta object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaTimerTaskCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerTaskCollectionAction extends BaseDomAction<MetaTimerTaskCollection> {

	public MetaTimerTaskCollectionAction() {
	}

	public void load(Document document, Element domElement, MetaTimerTaskCollection meta, int runType) {

	}

	public void save(Document document, Element tag, MetaTimerTaskCollection meta, int runType) {

	}
}
