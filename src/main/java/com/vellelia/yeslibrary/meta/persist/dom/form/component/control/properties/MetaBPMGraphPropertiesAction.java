/*
 * Copies five string attributes describing a process graph view between an XML element and
 * MetaBPMGraphProperties, with no conversion in either direction. loadImpl sets a property only
 * when its attribute is present, so absent attributes keep whatever value the object already held;
 * saveImpl writes all five back, each with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaBPMGraphProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMGraphPropertiesAction extends DomPropertiesAction<MetaBPMGraphProperties> {
	@Override
	public void loadImpl(Document doc, Element ele, MetaBPMGraphProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "ViewTag", null);
		if (value != null) {
			properties.setViewTag(value);
		}
		value = DomHelper.readAttr(ele, "TableKey", null);
		if (value != null) {
			properties.setTableKey(value);
		}

		value = DomHelper.readAttr(ele, "ProcessKey", null);
		if (value != null) {
			properties.setProcessKey(value);
		}

		value = DomHelper.readAttr(ele, "ProcessVer", null);
		if (value != null) {
			properties.setProcessVer(value);
		}

		value = DomHelper.readAttr(ele, "ProcessPath", null);
		if (value != null) {
			properties.setProcessPath(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaBPMGraphProperties properties, int runType) {
		// These names must match the ones read in loadImpl exactly, or a saved value would not be
		// read back on the next load.
		DomHelper.writeAttr(ele, "ViewTag", properties.getViewTag(), "");
		DomHelper.writeAttr(ele, "TableKey", properties.getTableKey(), "");
		DomHelper.writeAttr(ele, "ProcessKey", properties.getProcessKey(), "");
		DomHelper.writeAttr(ele, "ProcessVer", properties.getProcessVer(), "");
		DomHelper.writeAttr(ele, "ProcessPath", properties.getProcessPath(), "");
	}

}
