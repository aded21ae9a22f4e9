/*
 * Maps a GIF image control's SourceType, Image and ImageScaleType attributes to
 * MetaGIFImageProperties and back. The source and scale types pass through the parse and toString
 * methods of ImageSourceType and ImageScaleType, while the image itself stays plain text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGIFImageProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGIFImagePropertiesAction extends DomPropertiesAction<MetaGIFImageProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaGIFImageProperties properties, int runType) {
		// Only present attributes reach a setter, so an element without SourceType keeps the
		// existing source type.
		String sourceType = DomHelper.readAttr(element, "SourceType", null);
		if (sourceType != null) {
			properties.setSourceType(ImageSourceType.parse(sourceType));
		}
		String image = DomHelper.readAttr(element, "Image", null);
		if (image != null) {
			properties.setImage(image);
		}
		String imageScaleType = DomHelper.readAttr(element, "ImageScaleType", null);
		if (imageScaleType != null) {
			properties.setImageScaleType(ImageScaleType.parse(imageScaleType));
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaGIFImageProperties properties, int runType) {
		// The defaults given to writeAttr are an empty string for Image and ImageScaleType and
		// Data for SourceType.
		DomHelper.writeAttr(element, "Image", properties.getImage(), "");
		DomHelper.writeAttr(element, "SourceType", ImageSourceType.toString(properties.getSourceType()), "Data");
		DomHelper.writeAttr(element, "ImageScaleType", ImageScaleType.toString(properties.getImageScaleType()), "");
	}
}
