/*
 * Maps a combo box's attributes between an XML element and MetaComboBoxProperties. It covers the
 * same item-source, display and IntegerValue settings as the check list box mapping, plus an
 * Editable flag. loadImpl converts present attributes with the SelectSourceType, SelectStyle and
 * SelectEditType parse methods, Integer.parseInt and Boolean.parseBoolean, and leaves absent ones
 * untouched. saveImpl writes each one back with a default, turning enums into text with the format
 * methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaComboBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComboBoxPropertiesAction extends DomPropertiesAction<MetaComboBoxProperties> {

	/**
	 * Editable is read first, so it is already applied if a later conversion fails. For example,
	 * ColumnCount="3.5" makes Integer.parseInt throw, and PopAnim is never read.
	 */
	@Override
	public void loadImpl(Document doc, Element ele, MetaComboBoxProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "Editable", null);
		if (value != null) {
			// Editable="TRUE" gives true, but any text other than "true" in some letter case, such
			// as "yes", sets false rather than failing.
			properties.setEditable(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(ele, "ItemsDependency", null);
		if (value != null) {
			properties.setItemsDependency(value);
		}

		value = DomHelper.readAttr(ele, "SourceType", null);
		if (value != null) {
			properties.setSourceType(SelectSourceType.parse(value));
		}

		value = DomHelper.readAttr(ele, "GroupKey", null);
		if (value != null) {
			properties.setGroupKey(value);
		}

		value = DomHelper.readAttr(ele, "GlobalItems", null);
		if (value != null) {
			properties.setGlobalItems(value);
		}

		value = DomHelper.readAttr(ele, "IntegerValue", null);
		if (value != null) {
			properties.setIntegerValue(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(ele, "PromptText", null);
		if (value != null) {
			properties.setPromptText(value);
		}

		value = DomHelper.readAttr(ele, "Style", null);
		if (value != null) {
			properties.setStyle(SelectStyle.parse(value));
		}

		value = DomHelper.readAttr(ele, "EditType", null);
		if (value != null) {
			properties.setEditType(SelectEditType.parse(value));
		}

		value = DomHelper.readAttr(ele, "ColumnCount", null);
		if (value != null) {
			properties.setColumnCount(Integer.parseInt(value));
		}
		value = DomHelper.readAttr(ele, "PopAnim", null);
		if (value != null) {
			properties.setPopAnim(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaComboBoxProperties properties, int runType) {
		// Each name written here is one that loadImpl reads, so a saved element loads back into
		// the same settings, provided the enum format and parse methods agree.
		DomHelper.writeAttr(ele, "Editable", properties.isEditable(), false);
		DomHelper.writeAttr(ele, "ItemsDependency", properties.getItemsDependency(), "");
		DomHelper.writeAttr(ele, "SourceType", SelectSourceType.format(properties.getSourceType()), "Items");
		DomHelper.writeAttr(ele, "GroupKey", properties.getGroupKey(), "");
		DomHelper.writeAttr(ele, "GlobalItems", properties.getGlobalItems(), "");
		DomHelper.writeAttr(ele, "IntegerValue", properties.isIntegerValue(), false);
		DomHelper.writeAttr(ele, "PromptText", properties.getPromptText(), "");
		DomHelper.writeAttr(ele, "Style", SelectStyle.format(properties.getStyle()), "Pop");
		DomHelper.writeAttr(ele, "EditType", SelectEditType.format(properties.getEditType()), "Dialog");
		DomHelper.writeAttr(ele, "ColumnCount", properties.getColumnCount(), 3);
		DomHelper.writeAttr(ele, "PopAnim", properties.getPopAnim(), "");
	}
}
