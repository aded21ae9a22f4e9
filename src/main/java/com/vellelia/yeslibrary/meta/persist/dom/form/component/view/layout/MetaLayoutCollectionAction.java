/*
 * Empty persistence action typed on AbstractMetaObject. Its load and save accept any meta object
 * and touch neither the element nor the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutCollectionAction extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void load(Document doc, Element elm, AbstractMetaObject collection, int runType) {

	}

	@Override
	public void save(Document doc, Element elm, AbstractMetaObject collection, int runType) {

	}
}
