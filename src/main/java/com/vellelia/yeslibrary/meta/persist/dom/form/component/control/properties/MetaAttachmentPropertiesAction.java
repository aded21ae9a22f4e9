/*
 * Maps attachment-control attributes between an XML element and MetaAttachmentProperties: loadImpl
 * copies each attribute that is present, converting MaxSize to an int and Preview to a boolean,
 * and saveImpl writes the same names back, each paired with a default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaAttachmentProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentPropertiesAction extends DomPropertiesAction<MetaAttachmentProperties> {
	@Override
	public void loadImpl(Document doc, Element ele, MetaAttachmentProperties properties, int runType) {
		String value = DomHelper.readAttr(ele, "Impl", null);
		if (value != null) {
			properties.setImpl(value);
		}

		value = DomHelper.readAttr(ele, "MaxSize", null);
		if (value != null) {
			// A non-numeric MaxSize such as "1MB" throws NumberFormatException, so Provider and
			// Preview, which are read after it, stay unread.
			properties.setMaxSize(Integer.parseInt(value));
		}
		
		value = DomHelper.readAttr(ele, "Provider", null);
		if (value != null) {
			properties.setProvider(value);
		}
		
		value = DomHelper.readAttr(ele, "Preview", null);
		if (value != null) {
			// Only "true", in any letter case, gives true; "yes" or "1" sets false.
			properties.setPreview(Boolean.parseBoolean(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element ele, MetaAttachmentProperties properties, int runType) {
		DomHelper.writeAttr(ele, "Impl", properties.getImpl(), "");
		DomHelper.writeAttr(ele, "Provider", properties.getProvider(), "");
		DomHelper.writeAttr(ele, "MaxSize", properties.getMaxSize(), -1);
		DomHelper.writeAttr(ele, "Preview", properties.isPreview(), false);
	}
}
