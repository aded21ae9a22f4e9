/*
 * Maps an image list control's Stretch, ImageScaleType, PromptImage, Radius and MaskImage
 * attributes to MetaImageListProperties and back. Load sets a property only when its attribute is
 * present, converting Stretch to a boolean, Radius to an int and the scale type through
 * ImageScaleType.parse.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageListProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageListPropertiesAction extends DomPropertiesAction<MetaImageListProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaImageListProperties properties, int runType) {
		String stretch = DomHelper.readAttr(element, "Stretch", null);
		if (stretch != null) {
			properties.setStretch(Boolean.parseBoolean(stretch));
		}
		String imageScaleType = DomHelper.readAttr(element, "ImageScaleType", null);
		if (imageScaleType != null) {
			properties.setImageScaleType(ImageScaleType.parse(imageScaleType));
		}
		String promptImage = DomHelper.readAttr(element, "PromptImage", null);
		if (promptImage != null) {
			properties.setPromptImage(promptImage);
		}
		String radius = DomHelper.readAttr(element, "Radius", null);
		if (radius != null) {
			// Integer.parseInt throws NumberFormatException on text that is not a whole number,
			// such as "4.5" or "4px". That ends the load before MaskImage is read.
			properties.setRadius(Integer.parseInt(radius));
		}
		String maskImage = DomHelper.readAttr(element, "MaskImage", null);
		if (maskImage != null) {
			properties.setMaskImage(maskImage);
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaImageListProperties properties, int runType) {
		DomHelper.writeAttr(element, "Stretch", properties.isStretch(), false);
		DomHelper.writeAttr(element, "ImageScaleType", ImageScaleType.toString(properties.getImageScaleType()), "");
		DomHelper.writeAttr(element, "PromptImage", properties.getPromptImage(), "");
		// Radius defaults to 0 and Stretch to false, while the three text attributes default to an
		// empty string.
		DomHelper.writeAttr(element, "Radius", properties.getRadius(), 0);
		DomHelper.writeAttr(element, "MaskImage", properties.getMaskImage(), "");
	}
}
