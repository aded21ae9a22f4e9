/*
 * Extends the text-editor attribute mapping with password-editor settings: safe input, switch
 * icon, style, plain-text display and spacing. Each hook calls the parent first, so the shared
 * text-editor attributes are handled before these, on the same element and meta.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PasswordEditorStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPasswordEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPasswordEditorPropertiesAction extends MetaTextEditorPropertiesAction<MetaPasswordEditorProperties> {
	
	/**
	 * Password attributes are applied only when present. The flags become true only for "true" in
	 * any case, and Spacing is parsed into a DefSize.
	 */
	@Override
	public void loadImpl(Document doc, Element element, MetaPasswordEditorProperties meta, int runType) {
		super.loadImpl(doc, element, meta, runType);
		
		String attr = null;
		
		attr = DomHelper.readAttr(element, "SafeInput", null);
		if (attr != null) {
			meta.setSafeInput(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "ShowSwitchIcon", null);
		if (attr != null) {
			meta.setShowSwitchIcon(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "Style", null);
		if (attr != null) {
			meta.setStyle(PasswordEditorStyle.parse(attr));
		}
		
		attr = DomHelper.readAttr(element, "ShowPlainText", null);
		if (attr != null) {
			meta.setShowPlainText(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "Spacing", null);
		if (attr != null) {
			meta.setSpacing(DefSize.parse(attr));
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaPasswordEditorProperties meta, int runType) {
		super.saveImpl(doc, element, meta, runType);
		
		DomHelper.writeAttr(element, "SafeInput", meta.isSafeInput(), false);
		DomHelper.writeAttr(element, "ShowSwitchIcon", meta.isShowSwitchIcon(), true);
		DomHelper.writeAttr(element, "Style", meta.getStyle(), 0);
		DomHelper.writeAttr(element, "ShowPlainText", meta.isShowPlainText(), false);
		// getSpacing must not be null here, since toString is called on it. The default is the
		// text form of a parsed "0dp", so the value and the default are both in DefSize's string
		// form.
		DomHelper.writeAttr(element, "Spacing", meta.getSpacing().toString(), DefSize.parse("0dp").toString());
	}
}
