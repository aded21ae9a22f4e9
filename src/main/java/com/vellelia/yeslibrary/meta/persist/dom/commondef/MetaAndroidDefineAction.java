/*
 * Handles the DOM mapping for a MetaAndroidDefine, but both load and save have empty bodies, so no
 * attribute is read into the object or written to the element in either direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaAndroidDefine;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAndroidDefineAction extends BaseDomAction<MetaAndroidDefine> {
	@Override
	public void load(Document document, Element element, MetaAndroidDefine metaObj, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaAndroidDefine metaObj, int runType) {
	}
}
