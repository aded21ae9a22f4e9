/*
 * Moves a number-info editor's edit format and IME options between a DOM element and
 * MetaNumberInfoEditorProperties through the DomPropertiesAction hooks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberInfoEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNumberInfoEditorPropertiesAction extends DomPropertiesAction<MetaNumberInfoEditorProperties> {

	@Override
	public void loadImpl(Document doc, Element element, MetaNumberInfoEditorProperties meta, int runType) {
		String attr = null;
		
		// Unlike the plain number editor, Format is kept here as the raw string. A missing
		// attribute leaves the meta's format unchanged.
		attr = DomHelper.readAttr(element, "Format", null);
		if (attr != null) {
			meta.setEditFormat(attr);
		}

		attr = DomHelper.readAttr(element, "ImeOptions", null);
		if (attr != null) {
			meta.setImeOptions(EditorImeOptions.parse(attr));
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaNumberInfoEditorProperties meta, int runType) {
		// ImeOptions is turned into text with EditorImeOptions.toString, the counterpart of the
		// parse call used on load.
		DomHelper.writeAttr(element, "Format", meta.getEditFormat(), "");
		DomHelper.writeAttr(element, "ImeOptions", EditorImeOptions.toString(meta.getImeOptions()), "");
	}

}
