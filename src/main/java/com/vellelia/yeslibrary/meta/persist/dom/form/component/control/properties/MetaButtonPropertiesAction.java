/*
 * Reads and writes a button's Type, Icon, IconLocation and OnlyIcon attributes. On load, the
 * enum-valued ones go through the parse methods of ButtonType and IconLocationType; on save, their
 * toString methods turn them back into text. The type parameter lets an action for a subclass of
 * MetaButtonProperties reuse this mapping.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ButtonType;
import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaButtonPropertiesAction<T extends MetaButtonProperties> extends DomPropertiesAction<T> {

	@Override
	public void loadImpl(Document doc, Element ele, T properties, int runType) {

		String value = DomHelper.readAttr(ele, "Type", null);
		if (value != null) {
			properties.setType(ButtonType.parse(value));
		}

		value = DomHelper.readAttr(ele, "Icon", null);
		if (value != null) {
			properties.setIcon(value);
		}

		value = DomHelper.readAttr(ele, "IconLocation", null);
		if (value != null) {
			properties.setIconLocation(IconLocationType.parse(value));
		}
		value = DomHelper.readAttr(ele, "OnlyIcon", null);
		if (value != null) {
			properties.setOnlyIcon(Boolean.parseBoolean(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, T properties, int runType) {
		DomHelper.writeAttr(ele, "Icon", properties.getIcon(), "");
		// A round trip relies on ButtonType.toString producing text that ButtonType.parse accepts;
		// the same holds for IconLocation on the next line.
		DomHelper.writeAttr(ele, "Type", ButtonType.toString(properties.getType()), "Default");
		DomHelper.writeAttr(ele, "IconLocation", IconLocationType.toString(properties.getIconLocation()), "Left");
		DomHelper.writeAttr(ele, "OnlyIcon", properties.isOnlyIcon(), false);
	}

}
