/*
 * Registers a DOM action for button collections, typed to any meta object, whose load and save
 * leave both the element and the object as they are.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaButtonCollectionAction extends BaseDomAction<AbstractMetaObject> {
	/**
	 * Reads nothing from the element, so the object keeps whatever state it already had.
	 */
	@Override
	public void load(Document doc, Element ele, AbstractMetaObject obj, int runType) {

	}

	@Override
	public void save(Document doc, Element ele, AbstractMetaObject obj, int runType) {

	}

}
