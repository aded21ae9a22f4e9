/*
 * Transfers the secret-key element's text body, rather than any attribute, to and from a
 * MetaEncryptPara object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.encrypt.MetaEncryptPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEncryptParaAction extends BaseDomAction<MetaEncryptPara> {

	@Override
	public void load(Document doc, Element element, MetaEncryptPara obj, int runType) {
		// getTextContent joins all descendant text, so any nested markup is flattened into one
		// string.
		obj.setContent(element.getTextContent());
	}

	@Override
	public void save(Document doc, Element element, MetaEncryptPara obj, int runType) {
		// A null content is skipped, so the element keeps whatever text it already had instead of
		// being cleared.
		if (obj.getContent() != null) {
			element.setTextContent(obj.getContent());
		}
	}
}
