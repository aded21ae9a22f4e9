/*
 * Persists MetaSeparator through the generic component action without a properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSeparator;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSeparatorAction extends MetaComponentAction<MetaSeparator> {

	/**
	 * Both overrides pass their arguments unchanged to the base class, so separator loading and
	 * saving match MetaComponentAction.
	 */
	@Override
	public void load(Document document, Element child, MetaSeparator metaObj, int runType) {
		super.load(document, child, metaObj, runType);
	}

	@Override
	public void save(Document document, Element element, MetaSeparator metaObj, int runType) {
		super.save(document, element, metaObj, runType);
	}
}
