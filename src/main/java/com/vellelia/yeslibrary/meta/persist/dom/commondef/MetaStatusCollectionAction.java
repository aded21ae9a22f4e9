/*
 * Acts as the action for StatusCollection elements and accepts any AbstractMetaObject; load and
 * save are empty, so nothing is read or written for the collection element itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusCollectionAction extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void load(Document doc, Element ele, AbstractMetaObject metaObj, int runType) {
	}

	@Override
	public void save(Document doc, Element ele, AbstractMetaObject metaObj, int runType) {
	}
}
