/*
 * Maps the attributes of a dictionary control's XML element to a MetaDictProperties object and
 * back. loadImpl reads each attribute as a string and calls the matching setter only when the
 * attribute is present, so any value the object already holds survives when the element omits that
 * attribute. saveImpl writes every property back and passes each writeAttr call a default for it.
 * Both methods use the same thirteen attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DictItemKeySourceType;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictPropertiesAction extends DomPropertiesAction<MetaDictProperties> {

	@Override
	public void loadImpl(Document doc, Element element, MetaDictProperties properties, int runType) {
		// Passing null as the default makes a missing attribute come back as null, which means the
		// property is left untouched. Boolean.parseBoolean turns any text other than a
		// case-insensitive "true", such as "yes" or "1", into false.
		String isDynamic = DomHelper.readAttr(element, "IsDynamic", null);
		if (isDynamic != null) {
			properties.setDynamic(Boolean.parseBoolean(isDynamic));
		}
		String isCompDict = DomHelper.readAttr(element, "IsCompDict", null);
		if (isCompDict != null) {
			properties.setCompDict(Boolean.parseBoolean(isCompDict));
		}
		String allowMultiSelection = DomHelper.readAttr(element, "AllowMultiSelection", null);
		if (allowMultiSelection != null) {
			properties.setAllowMultiSelection(Boolean.parseBoolean(allowMultiSelection));
		}
		String ignoreRights = DomHelper.readAttr(element, "IgnoreRights", null);
		if (ignoreRights != null) {
			properties.setIgnoreRights(Boolean.parseBoolean(ignoreRights));
		}
		String itemKey = DomHelper.readAttr(element, "ItemKey", null);
		if (itemKey != null) {
			properties.setItemKey(itemKey);
		}
		String root = DomHelper.readAttr(element, "Root", null);
		if (root != null) {
			properties.setRoot(root);
		}
		String refKey = DomHelper.readAttr(element, "RefKey", null);
		if (refKey != null) {
			properties.setRefKey(refKey);
		}
		String independent = DomHelper.readAttr(element, "Independent", null);
		if (independent != null) {
			properties.setIndependent(Boolean.parseBoolean(independent));
		}
		// StateMask, EditType and ItemKeySourceType are stored as text and converted by each
		// type's own parse method.
		String stateMask = DomHelper.readAttr(element, "StateMask", null);
		if (stateMask != null) {
			properties.setStateMask(DictStateMask.parse(stateMask));
		}
		String editType = DomHelper.readAttr(element, "EditType", null);
		if (editType != null) {
			properties.setEditType(SelectEditType.parse(editType));
		}
		String itemKeySourceType = DomHelper.readAttr(element, "ItemKeySourceType", null);
		if (itemKeySourceType != null) {
			properties.setItemKeySourceType(DictItemKeySourceType.parse(itemKeySourceType));
		}
		String itemKeySource = DomHelper.readAttr(element, "ItemKeySource", null);
		if (itemKeySource != null) {
			properties.setItemKeySource(itemKeySource);
		}
		String isEditable = DomHelper.readAttr(element, "Editable", null);
		if (isEditable != null) {
			properties.setEditable(Boolean.parseBoolean(isEditable));
		}
	}

	@Override
	public void saveImpl(Document doc, Element element, MetaDictProperties properties, int runType) {
		// The last argument of each writeAttr call is the attribute's default: false for most
		// flags, an empty string for most text, and null for RefKey.
		DomHelper.writeAttr(element, "IsDynamic", properties.isDynamic(), false);
		DomHelper.writeAttr(element, "IsCompDict", properties.isCompDict(), false);
		DomHelper.writeAttr(element, "AllowMultiSelection", properties.isAllowMultiSelection(), false);
		DomHelper.writeAttr(element, "IgnoreRights", properties.isIgnoreRights(), false);
		DomHelper.writeAttr(element, "ItemKey", properties.getItemKey(), "");
		DomHelper.writeAttr(element, "Root", properties.getRoot(), "");
		DomHelper.writeAttr(element, "RefKey", properties.getRefKey(), null);
		DomHelper.writeAttr(element, "Independent", properties.isIndependent(), false);
		// Enum-like values are turned into text before writing, so their defaults are given as
		// text too: Enable, Sideslip and DataObject.
		DomHelper.writeAttr(element, "StateMask", DictStateMask.toString(properties.getStateMask()),
				"Enable");
		DomHelper.writeAttr(element, "EditType", SelectEditType.format(properties.getEditType()),
				"Sideslip");
		DomHelper.writeAttr(element, "ItemKeySourceType",
				DictItemKeySourceType.format(properties.getItemKeySourceType()), "DataObject");
		DomHelper.writeAttr(element, "ItemKeySource", properties.getItemKeySource(), "");
		// Editable is the only flag here whose default is true rather than false.
		DomHelper.writeAttr(element, "Editable", properties.isEditable(), true);
	}
}
