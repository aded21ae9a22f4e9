/*
 * Persists the image control's settings as attributes of one element. loadImpl reads each
 * attribute by name, converts its text to a boolean, an int, an enum value or a plain string, and
 * passes it to the matching setter on meta. saveImpl reads each getter and writes the value back
 * with writeAttr. The two methods share no state beyond the element and meta.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageOptiMode;
import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.def.ImageViewMode;
import com.vellelia.yeslibrary.common.def.UploadProgressType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps the image control's properties to and from attributes on one element. On load, each
 * attribute is applied only when it is present.
 */
public class MetaImagePropertiesAction extends DomPropertiesAction<MetaImageProperties> {

	@Override
	public void loadImpl(Document doc, Element element, MetaImageProperties meta, int runType) {
		// Reused for every read. Passing null as readAttr's default is what lets each check below
		// tell a missing attribute from one that is present.
		String attr = null;
		
		attr = DomHelper.readAttr(element, "SourceType", null);
		if (attr != null) {
			meta.setSourceType(ImageSourceType.parse(attr));
		}
		
		attr = DomHelper.readAttr(element, "Image", null);
		if (attr != null) {
			meta.setImage(attr);
		}

		attr = DomHelper.readAttr(element, "Stretch", null);
		if (attr != null) {
			// Boolean.parseBoolean returns true only for "true" in any letter case, so text such
			// as "yes" or "1" gives false rather than an error. ImageCut, ViewOpt and
			// ShowThumbnail are read the same way.
			meta.setStretch(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "MaxSize", null);
		if (attr != null) {
			// Integer.parseInt throws NumberFormatException on text such as "10k" or "1.5". The
			// load then stops, so the fields set above stay changed and the rest stay as they
			// were. Radius and MaxShowSize are read the same way.
			meta.setMaxSize(Integer.parseInt(attr));
		}

		attr = DomHelper.readAttr(element, "ImageCut", null);
		if (attr != null) {
			meta.setImageCut(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "ImageScaleType", null);
		if (attr != null) {
			meta.setImageScaleType(ImageScaleType.parse(attr));
		}

		attr = DomHelper.readAttr(element, "PromptImage", null);
		if (attr != null) {
			meta.setPromptImage(attr);
		}

		attr = DomHelper.readAttr(element, "Radius", null);
		if (attr != null) {
			meta.setRadius(Integer.parseInt(attr));
		}

		attr = DomHelper.readAttr(element, "FileName", null);
		if (attr != null) {
			meta.setFileName(attr);
		}

		attr = DomHelper.readAttr(element, "ViewMode", null);
		if (attr != null) {
			meta.setViewMode(ImageViewMode.parse(attr));
		}

		attr = DomHelper.readAttr(element, "ViewOpt", null);
		if (attr != null) {
			meta.setViewOpt(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "MaskImage", null);
		if (attr != null) {
			meta.setMaskImage(attr);
		}
		
		attr = DomHelper.readAttr(element, "OptiMode", null);
		if (attr != null) {
			meta.setOptiMode(ImageOptiMode.parse(attr));
		}

		attr = DomHelper.readAttr(element, "ShowThumbnail", null);
		if (attr != null) {
			meta.setShowThumbnail(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "UploadProgress", null);
		if (attr != null) {
			meta.setUploadProgress(UploadProgressType.parse(attr));
		}

		attr = DomHelper.readAttr(element, "MaxShowSize", null);
		if (attr != null) {
			meta.setMaxShowSize(Integer.parseInt(attr));
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaImageProperties meta, int runType) {

		// The last argument of each call is the default for that attribute, such as -1 for
		// MaxSize, 0 for Radius and 10000 for MaxShowSize. Enum-typed fields go through their
		// type's toString here and parse in load, so the text round-trips. The writes run in a
		// different order from the reads in load; each attribute stands alone, so neither order
		// matters.
		DomHelper.writeAttr(element, "Image", meta.getImage(), "");
		DomHelper.writeAttr(element, "SourceType", ImageSourceType.toString(meta.getSourceType()), "Data");
		DomHelper.writeAttr(element, "Stretch", meta.isStretch(), false);
		// MaxSize defaults to -1 here, but a missing MaxSize on load leaves whatever meta already
		// holds, so loading never resets the field to -1 by itself.
		DomHelper.writeAttr(element, "MaxSize", meta.getMaxSize(), -1);
		DomHelper.writeAttr(element, "ImageCut", meta.isImageCut(), false);
		DomHelper.writeAttr(element, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "");
		DomHelper.writeAttr(element, "PromptImage", meta.getPromptImage(), "");
		DomHelper.writeAttr(element, "Radius", meta.getRadius(), 0);
		DomHelper.writeAttr(element, "FileName", meta.getFileName(), "");
		DomHelper.writeAttr(element, "ViewMode", ImageViewMode.toString(meta.getViewMode()), "Self");
		DomHelper.writeAttr(element, "ViewOpt", meta.isViewOpt(), false);
		DomHelper.writeAttr(element, "MaskImage", meta.getMaskImage(), "");
		DomHelper.writeAttr(element, "OptiMode", ImageOptiMode.toString(meta.getOptiMode()), "");
		DomHelper.writeAttr(element, "ShowThumbnail", meta.isShowThumbnail(), false);
		// UploadProgress and ViewMode use named defaults, "Strip" and "Self", while ImageScaleType
		// and OptiMode above use the empty string.
		DomHelper.writeAttr(element, "UploadProgress", UploadProgressType.toString(meta.getUploadProgress()), "Strip");
		DomHelper.writeAttr(element, "MaxShowSize", meta.getMaxShowSize(), 10000);
	}

}
