/*
 * Reads an HTML section's content from the element's text. Save is empty, so the content is never
 * written back to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaHtmlSection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtmlSectionAction extends BaseDomAction<MetaHtmlSection> {

	public MetaHtmlSectionAction() {
	}
	
	public void load(Document document, Element domElement, MetaHtmlSection meta, int runType) {
		// getTextContent joins the text of all descendant nodes and drops the markup of any child
		// elements.
		String content = domElement.getTextContent();
		meta.setContent(content);
	}
	
	public void save(Document document, Element tag, MetaHtmlSection meta, int runType) {
		
	}
}
