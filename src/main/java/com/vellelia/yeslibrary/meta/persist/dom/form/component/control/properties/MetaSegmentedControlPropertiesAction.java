/*
 * Loads and saves the item-source settings of a segmented control: ItemsDependency, SourceType,
 * GroupKey, GlobalItems and IntegerValue. loadImpl copies each attribute found on the element into
 * MetaSegmentedControlProperties, converting SourceType through SelectSourceType.parse and
 * IntegerValue through Boolean.parseBoolean. saveImpl writes them back and formats SourceType with
 * SelectSourceType.format.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSegmentedControlProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSegmentedControlPropertiesAction extends DomPropertiesAction<MetaSegmentedControlProperties> {
	@Override
	public void loadImpl(Document document, Element element, MetaSegmentedControlProperties meta, int runType) {
		String ItemsDependency = DomHelper.readAttr(element, "ItemsDependency", (String) null);
		if (null != ItemsDependency) {
			meta.setItemsDependency(ItemsDependency);
		}
		String SourceType = DomHelper.readAttr(element, "SourceType", (String) null);
		if (null != SourceType) {
			// parse here and SelectSourceType.format in saveImpl must stay inverse to each other,
			// so that a saved SourceType reloads as the same value.
			meta.setSourceType(SelectSourceType.parse(SourceType));
		}
		String GroupKey = DomHelper.readAttr(element, "GroupKey", (String) null);
		if (null != GroupKey) {
			meta.setGroupKey(GroupKey);
		}
		String GlobalItems = DomHelper.readAttr(element, "GlobalItems", (String) null);
		if (null != GlobalItems) {
			meta.setGlobalItems(GlobalItems);
		}
		String IntegerValue = DomHelper.readAttr(element, "IntegerValue", (String) null);
		if (null != IntegerValue) {
			meta.setIntegerValue(Boolean.parseBoolean(IntegerValue));
		}
	}

	@Override
	public void saveImpl(Document document, Element element, MetaSegmentedControlProperties meta, int runType) {
		DomHelper.writeAttr(element, "ItemsDependency", meta.getItemsDependency(), "");
		DomHelper.writeAttr(element, "SourceType", SelectSourceType.format(meta.getSourceType()), "Items");
		DomHelper.writeAttr(element, "GroupKey", meta.getGroupKey(), "");
		DomHelper.writeAttr(element, "GlobalItems", meta.getGlobalItems(), "");
		// IntegerValue is written as a boolean with default false; on load, any text other than
		// true, in any letter case, also yields false.
		DomHelper.writeAttr(element, "IntegerValue", meta.isIntegerValue(), false);
	}
}
