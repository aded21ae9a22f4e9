/*
 * Maps one navigation item's attributes and CDATA body onto a MetaNavigationItem and back. Text
 * attributes default to an empty string. EntryFilter is kept tri-state: it is set only when the
 * attribute has text and written only when non-null, so an unset value stays unset through a round
 * trip. The body text becomes the item's onclick content.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationItemAction extends BaseDomAction<MetaNavigationItem> {

	@Override
	public void load(Document doc, Element ele, MetaNavigationItem meta, int runType) {
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		meta.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		meta.setEntryKey(DomHelper.readAttr(ele, "EntryKey", ""));
		String entryFilter = DomHelper.readAttr(ele, "EntryFilter", "");
		// An empty or absent EntryFilter leaves the meta value untouched rather than forcing
		// false.
		if (!TextUtils.isEmpty(entryFilter)) {
			// Boolean.parseBoolean gives true only for "true", ignoring case, so text like "yes"
			// loads as false.
			meta.setEntryFilter(Boolean.parseBoolean(entryFilter));
		}
		meta.setImageScaleType(ImageScaleType.parse(DomHelper.readAttr(ele, "ImageScaleType", "")));
		// Surrounding whitespace in the CDATA block is trimmed off before it is stored as the
		// onclick content.
		meta.setOnclick(DomHelper.readCDATAContent(ele).trim());
	}
	
	@Override
	public void save(Document doc, Element ele, MetaNavigationItem meta, int runType) {
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(ele, "Icon", meta.getIcon(), "");
        DomHelper.writeAttr(ele, "EntryKey", meta.getEntryKey(), "");
        Boolean entryFilter = meta.isEntryFilter();
        // A null filter writes no EntryFilter attribute, so a later load leaves the value unset
        // again.
        if (entryFilter != null) {
            DomHelper.writeAttr(ele, "EntryFilter", entryFilter.toString(), "");
        }
        DomHelper.writeAttr(ele, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "");
        // The onclick text goes back into the element's CDATA content, mirroring how load reads
        // it.
        DomHelper.writeCDATAContent(doc, ele, meta.getOnclick());
	}
}
