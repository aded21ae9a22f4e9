/*
 * Maps a date picker's Format, OnlyDate, EditType and PromptText between an XML element and a
 * MetaDatePickerProperties, or any subclass through the type parameter. The XML name Format is
 * stored as the dateFormat property. OnlyDate passes through Boolean.parseBoolean, and EditType
 * through SelectEditType.parse on load and SelectEditType.format on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDatePickerPropertiesAction<T extends MetaDatePickerProperties> extends DomPropertiesAction<T> {

	@Override
	public void loadImpl(Document doc, Element ele, T properties, int runType) {
		String value = DomHelper.readAttr(ele, "Format", null);
		if (value != null) {
			properties.setDateFormat(value);
		}

		value = DomHelper.readAttr(ele, "OnlyDate", null);
		if (value != null) {
			properties.setOnlyDate(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(ele, "EditType", null);
		if (value != null) {
			properties.setEditType(SelectEditType.parse(value));
		}
		
		value = DomHelper.readAttr(ele, "PromptText", null);
		if (value != null) {
			properties.setPromptText(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, T properties, int runType) {
		// Unlike the other three attributes, Format is written with writeAttrCaseSensitive;
		// renaming it requires changing both this call and the read in loadImpl.
		DomHelper.writeAttrCaseSensitive(ele, "Format", properties.getDateFormat(), "");
		DomHelper.writeAttr(ele, "OnlyDate", properties.isOnlyDate(), false);
		DomHelper.writeAttr(ele, "EditType", SelectEditType.format(properties.getEditType()), "Dialog");
		DomHelper.writeAttr(ele, "PromptText", properties.getPromptText(), "");
	}
}
