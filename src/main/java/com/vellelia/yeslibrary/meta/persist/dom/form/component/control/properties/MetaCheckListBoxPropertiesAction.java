/*
 * Loads and saves a check list box's item-source, display and value-type attributes. loadImpl
 * copies each attribute that is present onto MetaCheckListBoxProperties, converting enum values
 * with the parse methods of SelectSourceType, SelectStyle and SelectEditType, and numbers and
 * flags with Integer.parseInt and Boolean.parseBoolean. saveImpl writes every attribute back,
 * formatting enums with the matching format methods and pairing each with a default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckListBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckListBoxPropertiesAction extends DomPropertiesAction<MetaCheckListBoxProperties> {

	/**
	 * Attributes are processed in a fixed order, and a failing conversion stops the method at that
	 * point. For example, a ColumnCount of "three" throws NumberFormatException, so IntegerValue
	 * and PopAnim are left untouched while the earlier properties are already set.
	 */
	@Override
	public void loadImpl(Document doc, Element ele, MetaCheckListBoxProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "ItemsDependency", null);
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

		value = DomHelper.readAttr(ele, "IntegerValue", null);
		// Boolean.parseBoolean yields true only for "true" in any letter case, so "1" stores
		// false.
		if (value != null) {
			properties.setIntegerValue(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(ele, "PopAnim", null);
		if (value != null) {
			properties.setPopAnim(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaCheckListBoxProperties properties, int runType) {
		DomHelper.writeAttr(ele, "ItemsDependency", properties.getItemsDependency(), "");
		// Defaults for the enum attributes are given as text (Items, Pop, Dialog), the same form
		// that format returns, and ColumnCount defaults to 3.
		DomHelper.writeAttr(ele, "SourceType", SelectSourceType.format(properties.getSourceType()), "Items");
		DomHelper.writeAttr(ele, "GroupKey", properties.getGroupKey(), "");
		DomHelper.writeAttr(ele, "GlobalItems", properties.getGlobalItems(), "");
		DomHelper.writeAttr(ele, "PromptText", properties.getPromptText(), "");
		DomHelper.writeAttr(ele, "Style", SelectStyle.format(properties.getStyle()), "Pop");
		DomHelper.writeAttr(ele, "EditType", SelectEditType.format(properties.getEditType()), "Dialog");
		DomHelper.writeAttr(ele, "ColumnCount", properties.getColumnCount(), 3);
		DomHelper.writeAttr(ele, "IntegerValue", properties.isIntegerValue(), false);
		DomHelper.writeAttr(ele, "PopAnim", properties.getPopAnim(), "");
	}

}
