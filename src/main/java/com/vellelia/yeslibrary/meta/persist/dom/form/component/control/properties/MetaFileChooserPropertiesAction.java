/*
 * Moves a file chooser's UserType, AllowMulti and ExtFilter attributes between the XML element and
 * MetaFileChooserProperties. Load reads only the attributes that are present, and save writes all
 * three back with the defaults Open, false and an empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFileChooserProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFileChooserPropertiesAction extends DomPropertiesAction<MetaFileChooserProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaFileChooserProperties properties, int runType) {
		// The attribute is named UserType while the property is set through setUseType; load and
		// save both use UserType, so the two stay in step.
		String useType = DomHelper.readAttr(element, "UserType", null);
		if (useType != null) {
			properties.setUseType(useType);
		}
		String allowMulti = DomHelper.readAttr(element, "AllowMulti", null);
		if (allowMulti != null) {
			// Any text other than a case-insensitive "true" gives false.
			properties.setAllowMulti(Boolean.parseBoolean(allowMulti));
		}
		String extFilter = DomHelper.readAttr(element, "ExtFilter", null);
		if (extFilter != null) {
			properties.setExtFilter(extFilter);
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaFileChooserProperties properties, int runType) {
		DomHelper.writeAttr(element, "UserType", properties.getUseType(), "Open");
		DomHelper.writeAttr(element, "AllowMulti", properties.isAllowMulti(), false);
		DomHelper.writeAttr(element, "ExtFilter", properties.getExtFilter(), "");
	}
	
}
