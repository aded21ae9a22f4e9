/*
 * Transfers a countdown view's Stepper, Style, Repeat, MaxTime and EndCaption between an XML
 * element and MetaCountDownViewProperties. On load, Stepper and MaxTime go through
 * Integer.parseInt, Style through CountDownStyleType.parse and Repeat through Boolean.valueOf. On
 * save, Style is formatted back to text and each attribute is written with a default (1, false,
 * 60, Rectangle, empty).
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.CountDownStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountDownViewProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCountDownViewPropertiesAction extends DomPropertiesAction<MetaCountDownViewProperties> {

	@Override
	public void loadImpl(Document doc, Element ele, MetaCountDownViewProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "Stepper", null);
		if (value != null) {
			// A value like "1.5" or "" throws NumberFormatException here, before Style, Repeat,
			// MaxTime and EndCaption are read.
			properties.setStepper(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(ele, "Style", null);
		if (value != null) {
			properties.setStyle(CountDownStyleType.parse(value));
		}

		value = DomHelper.readAttr(ele, "Repeat", null);
		if (value != null) {
			// Boolean.valueOf treats only "true", ignoring case, as true.
			properties.setRepeat(Boolean.valueOf(value));
		}

		value = DomHelper.readAttr(ele, "MaxTime", null);
		if (value != null) {
			properties.setMaxTime(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(ele, "EndCaption", null);
		if (value != null) {
			properties.setEndCaption(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaCountDownViewProperties properties, int runType) {
		DomHelper.writeAttr(ele, "Stepper", properties.getStepper(), 1);
		DomHelper.writeAttr(ele, "Repeat", properties.isRepeat(), false);
		DomHelper.writeAttr(ele, "MaxTime", properties.getMaxTime(), 60);
		DomHelper.writeAttr(ele, "Style", CountDownStyleType.format(properties.getStyle()), "Rectangle");
		DomHelper.writeAttr(ele, "EndCaption", properties.getEndCaption(), "");
	}

}
