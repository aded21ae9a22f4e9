/*
 * Moves a count-up control's RollingType and RollingLines between an XML element and
 * MetaCountUpProperties. RollingType is converted with RollingType.parse on load and
 * RollingType.toString on save. RollingLines is converted with TypeConvertor.toInteger on load,
 * and saving pairs the two attributes with the defaults Right and 15.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.RollingType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountUpProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCountUpPropertiesAction extends DomPropertiesAction<MetaCountUpProperties> {

	@Override
	public void loadImpl(Document doc, Element ele, MetaCountUpProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "RollingType", null);
		if (value != null) {
			properties.setRollingType(RollingType.parse(value));
		}

		value = DomHelper.readAttr(ele, "RollingLines", null);
		if (value != null) {
			properties.setRollingLines(TypeConvertor.toInteger(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaCountUpProperties properties, int runType) {
		// The text from RollingType.toString must be accepted by RollingType.parse for a saved
		// value to load back.
		DomHelper.writeAttr(ele, "RollingType", RollingType.toString(properties.getRollingType()), "Right");
		DomHelper.writeAttr(ele, "RollingLines", properties.getRollingLines(), 15);
	}
}
