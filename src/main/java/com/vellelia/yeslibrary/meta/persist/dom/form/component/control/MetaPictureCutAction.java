/*
 * Reads a picture-cut element's Width and Height attributes as strings, extending BaseDomAction
 * directly instead of the component action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPictureCut;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPictureCutAction extends BaseDomAction<MetaPictureCut> {

	@Override
	public void load(Document document, Element child, MetaPictureCut object, int runType) {
		// Unlike the null-checked reads elsewhere, both setters always run, so a missing attribute
		// sets the value to an empty string.
		object.setWidth(DomHelper.readAttr(child, "Width", ""));
		object.setHeight(DomHelper.readAttr(child, "Height", ""));
	}

	@Override
	public void save(Document document, Element element, MetaPictureCut object, int runType) {
		
	}
}
