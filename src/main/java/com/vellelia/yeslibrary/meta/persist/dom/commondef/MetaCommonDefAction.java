/*
 * Acts as the action for the CommonDef root element in MetaCommonDefActionMap; load and save are
 * empty, so the root's own attributes are neither read nor written here, whatever
 * AbstractMetaObject is passed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCommonDefAction  extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObj, int runType) {
	}
	
	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObj, int runType) {
	}
}
