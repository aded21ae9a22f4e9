/*
 * Moves an encrypt parameter's value as the element's text body in both directions, not as an
 * attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.encrypt.MetaEncryptParam;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEncryptParamAction extends BaseDomAction<MetaEncryptParam> {

	@Override
	public void load(Document doc, Element element, MetaEncryptParam obj, int runType) {
		// The whole descendant text of the element, joined into one string, becomes the object's
		// content.
		obj.setContent(element.getTextContent());
	}

	@Override
	public void save(Document doc, Element element, MetaEncryptParam obj, int runType) {
		// Nothing is written when the content is null, which leaves any existing child text on the
		// element untouched.
		if(obj.getContent() != null){
			element.setTextContent(obj.getContent());
		}
	}
}
