/*
 * Copies a custom control's CellViewFactory and ViewFactoryConfig strings between an XML element
 * and MetaCustomProperties without conversion.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCustomProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomPropertiesAction extends DomPropertiesAction<MetaCustomProperties> {
	/**
	 * Each setter runs only when its attribute exists, so reloading an element that lacks
	 * ViewFactoryConfig keeps the object's current config.
	 */
	@Override
	public void loadImpl(Document doc, Element ele, MetaCustomProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "CellViewFactory", null);
		if (value != null) {
			properties.setCellViewFactory(value);
		}
		
		value = DomHelper.readAttr(ele, "ViewFactoryConfig", null);
		if (value != null) {
			properties.setViewFactoryConfig(value);
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaCustomProperties properties, int runType) {
		// The attribute names here and in loadImpl must match for a saved value to be read back.
		DomHelper.writeAttr(ele, "CellViewFactory", properties.getCellViewFactory(), "");	
		DomHelper.writeAttr(ele, "ViewFactoryConfig", properties.getViewFactoryConfig(), "");	
	}

}
