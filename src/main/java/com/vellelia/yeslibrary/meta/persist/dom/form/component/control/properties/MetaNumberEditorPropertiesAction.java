/*
 * Reads and writes a numeric editor's settings between a DOM element and
 * MetaNumberEditorProperties. These settings cover precision, scale, grouping, prompt, rounding,
 * zero display, negative colour, format style, IME options and trailing zeros. loadImpl and
 * saveImpl are the DomPropertiesAction hooks and use the same attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.def.FormatStyle;
import com.vellelia.yeslibrary.common.def.RoundingMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNumberEditorPropertiesAction extends DomPropertiesAction<MetaNumberEditorProperties> {

	/**
	 * Attributes are read with a null default, and each setter runs only for a present value,
	 * leaving the meta's existing value otherwise. Precision and Scale go through
	 * Integer.parseInt, which throws NumberFormatException on text like "2.0". The Boolean flags
	 * become true only for "true" ignoring case, so "yes" loads as false.
	 */
	@Override
	public void loadImpl(Document doc, Element element, MetaNumberEditorProperties meta, int runType) {
		String attr = null;

		attr = DomHelper.readAttr(element, "Precision", null);
		if (attr != null) {
			meta.setPrecision(Integer.parseInt(attr));
		}

		attr = DomHelper.readAttr(element, "Scale", null);
		if (attr != null) {
			meta.setScale(Integer.parseInt(attr));
		}

		attr = DomHelper.readAttr(element, "UseGroupingSeparator", null);
		if (attr != null) {
			meta.setUseGroupingSeparator(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "PromptText", null);
		if (attr != null) {
			meta.setPromptText(attr);
		}

		attr = DomHelper.readAttr(element, "SelectOnFocus", null);
		if (attr != null) {
			meta.setSelectOnFocus(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "RoundingMode", null);
		if (attr != null) {
			meta.setRoundingMode(RoundingMode.parse(attr));
		}
		
		attr = DomHelper.readAttr(element, "ZeroString", null);
		if (attr != null) {
			meta.setZeroString(attr);
		}
		
		attr = DomHelper.readAttr(element, "NegtiveForeColor", null);
		if (attr != null) {
			meta.setNegtiveForeColor(attr);
		}
		
		attr = DomHelper.readAttr(element, "IntegerValue", null);
		if (attr != null) {
			meta.setIntegerValue(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "ShowZero", null);
		if (attr != null) {
			meta.setShowZero(Boolean.parseBoolean(attr));
		}
		
		// The Format attribute feeds the format style through FormatStyle.parse rather than being
		// kept as a pattern string.
		attr = DomHelper.readAttr(element, "Format", null);
		if (attr != null) {
			meta.setFormatStyle(FormatStyle.parse(attr));
		}

		attr = DomHelper.readAttr(element, "ImeOptions", null);
		if (attr != null) {
			meta.setImeOptions(EditorImeOptions.parse(attr));
		}

		attr = DomHelper.readAttr(element, "StripTrailingZeros", null);
		if (attr != null) {
			meta.setStripTrailingZeros(Boolean.parseBoolean(attr));
		}
	}

	/**
	 * Writes each attribute that loadImpl reads, passing a default as the last argument: 16 for
	 * Precision, 2 for Scale, true for grouping, "HALF_UP" for RoundingMode and false for the
	 * other flags.
	 */
	@Override
	public void saveImpl(Document doc, Element element, MetaNumberEditorProperties meta, int runType) {
		DomHelper.writeAttr(element, "Precision", meta.getPrecision(), 16);
		DomHelper.writeAttr(element, "Scale", meta.getScale(), 2);
		DomHelper.writeAttr(element, "UseGroupingSeparator", meta.isUseGroupingSeparator(), true);
		DomHelper.writeAttr(element, "PromptText", meta.getPromptText(), "");
		DomHelper.writeAttr(element, "SelectOnFocus", meta.isSelectOnFocus(), false);
		DomHelper.writeAttr(element, "RoundingMode", RoundingMode.toString(meta.getRoundingMode()), "HALF_UP");
		DomHelper.writeAttr(element, "ZeroString", meta.getZeroString(), "");
		DomHelper.writeAttr(element, "NegtiveForeColor", meta.getNegtiveForeColor(), "");
		DomHelper.writeAttr(element, "IntegerValue", meta.isIntegerValue(), false);
		DomHelper.writeAttr(element, "ShowZero", meta.isShowZero(), false);
		int formatSytle = meta.getFormatStyle();
		// A negative format style writes no Format attribute at all. So for style -1 any Format
		// already on the element stays as it is, and a load of an element without one keeps the
		// meta's own format style.
		if(formatSytle>=0){
			DomHelper.writeAttr(element, "Format", FormatStyle.format(formatSytle), "");
		}
		DomHelper.writeAttr(element, "ImeOptions", EditorImeOptions.toString(meta.getImeOptions()), "");
		DomHelper.writeAttr(element, "StripTrailingZeros", meta.getStripTrailingZeros(), false);
	}
}
