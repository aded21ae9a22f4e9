/*
 * Transfers a check box's Icon, SelectedIcon and IconLocation between an XML element and
 * MetaCheckBoxProperties. The two icons are plain strings; IconLocation goes through
 * IconLocationType.parse on load and IconLocationType.toString on save, with Left as its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckBoxPropertiesAction extends DomPropertiesAction<MetaCheckBoxProperties> {
	@Override
	public void loadImpl(Document doc, Element ele, MetaCheckBoxProperties properties, int runType) {
		// Each attribute is applied only when present, so loading an element without SelectedIcon
		// leaves the object's current selected icon in place.
		String value = DomHelper.readAttr(ele, "Icon", null);
		if (value != null) {
			properties.setIcon(value);
		}

		value = DomHelper.readAttr(ele, "SelectedIcon", null);
		if (value != null) {
			properties.setSelectedIcon(value);
		}

		value = DomHelper.readAttr(ele, "IconLocation", null);
		if (value != null) {
			properties.setIconLocation(IconLocationType.parse(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaCheckBoxProperties properties, int runType) {
		DomHelper.writeAttr(ele, "Icon", properties.getIcon(), "");
		DomHelper.writeAttr(ele, "SelectedIcon", properties.getSelectedIcon(), "");
		DomHelper.writeAttr(ele, "IconLocation", IconLocationType.toString(properties.getIconLocation()), "Left");
	}
}
