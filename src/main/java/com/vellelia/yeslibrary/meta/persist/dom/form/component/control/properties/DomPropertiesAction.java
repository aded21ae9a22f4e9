/*
 * Bridges BaseDomAction's untyped load and save to typed loadImpl and saveImpl hooks, forwarding
 * the document, element, object and runType unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class DomPropertiesAction<T extends AbstractMetaObject> extends BaseDomAction<AbstractMetaObject> {

	public abstract void loadImpl(Document doc, Element ele,
								  T properties, int runType);

	@Override
	public void load(Document doc, Element ele, AbstractMetaObject properties,
			int runType) {
		// Unchecked because of erasure; a mismatched object fails with ClassCastException once the
		// call reaches the subclass's typed override.
		T props = (T) properties;
		this.loadImpl(doc, ele, props, runType);

	}

	public abstract void saveImpl(Document doc, Element ele,
								  T properties, int runType);

	@Override
	public void save(Document doc, Element ele, AbstractMetaObject properties,
			int runType) {
		T props = (T) properties;
		this.saveImpl(doc, ele, props, runType);
	}

}
