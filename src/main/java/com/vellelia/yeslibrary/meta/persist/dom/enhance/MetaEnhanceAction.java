/*
 * Handles the element registered as "Enhance" in MetaEnhanceActionMap. Both load and save have
 * empty bodies, so nothing is read into the meta object and nothing is written to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEnhanceAction extends BaseDomAction<AbstractMetaObject>{

	@Override
	public void load(Document doc, Element node, AbstractMetaObject metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, AbstractMetaObject metaObject, int runType) {
		
	}

}
