/*
 * Copies the four attributes of a single list view item between its element and metadata object;
 * unlike the component actions it has no parent step, so every field is handled here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one fixed list row: Key, Caption, Image and ImageScaleType.
 */
public class MetaListViewItemAction extends BaseDomAction<MetaListViewItem> {

	@Override
	public void load(Document doc, Element ele, MetaListViewItem meta, int runType) {
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		meta.setImage(DomHelper.readAttr(ele, "Image", ""));
		// The scale type is stored parsed, and save converts it back with ImageScaleType.toString,
		// compared against an empty default.
		meta.setImageScaleType(ImageScaleType.parse(DomHelper.readAttr(ele, "ImageScaleType", "")));
	}

	@Override
	public void save(Document doc, Element ele, MetaListViewItem meta, int runType) {
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(ele, "Image", meta.getImage(), "");
		DomHelper.writeAttr(ele, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "");
	}
}
