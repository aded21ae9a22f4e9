/*
 * Copies the attributes of one entry item element into a MetaEntryItem on load and writes them
 * back on save, converting Type, Media and Target between text and their typed forms. Load and
 * save pass the same default for each attribute. Single defaults to true and Target to "newtab";
 * every other attribute defaults to an empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.common.def.EntryItemType;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.def.Media;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEntryItemAction extends BaseDomAction<MetaEntryItem> {

	/**
	 * Every setter is called on each load, so whatever metaObject held before is overwritten field
	 * by field. The defaults here mirror those passed in save below.
	 */
	@Override
	public void load(Document document, Element element, MetaEntryItem metaObject, int runType) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(element, "Caption", ""));
		metaObject.setShortKeys(DomHelper.readAttr(element, "ShortKeys", ""));
		// Type, Media and Target are kept as text in the element and converted through their type
		// helpers. An empty Type string is handed to EntryItemType.parse as it is.
		metaObject.setType(EntryItemType.parse(DomHelper.readAttr(element, "Type", "")));
		metaObject.setFormKey(DomHelper.readAttr(element, "FormKey", ""));
		metaObject.setEnable(DomHelper.readAttr(element, "Enable", ""));
		metaObject.setVisible(DomHelper.readAttr(element, "Visible", ""));
		metaObject.setParameters(DomHelper.readAttr(element, "Parameters", ""));
		metaObject.setIcon(DomHelper.readAttr(element, "Icon", ""));
		metaObject.setView(DomHelper.readAttr(element, "View", ""));
		metaObject.setMedia(Media.valueOf(DomHelper.readAttr(element, "Media", "")));
		metaObject.setSize(DomHelper.readAttr(element, "Size", ""));
		// Single is the only boolean attribute, and its default is true rather than false.
		metaObject.setSingle(DomHelper.readAttr(element, "Single", true));
		metaObject.setProvider(DomHelper.readAttr(element, "Provider", ""));
		// Target's default passed to FormTarget.parse is "newtab" rather than an empty string.
		metaObject.setTarget(FormTarget.parse(DomHelper.readAttr(element, "Target", "newtab")));
	}

	@Override
	public void save(Document document, Element element, MetaEntryItem metaObject, int runType) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "ShortKeys", metaObject.getShortKeys(), "");
		DomHelper.writeAttr(element, "Type", EntryItemType.toString(metaObject.getType()), "");
		DomHelper.writeAttr(element, "FormKey", metaObject.getFormKey(), "");
		DomHelper.writeAttr(element, "Enable", metaObject.getEnable(), "");
		DomHelper.writeAttr(element, "Visible", metaObject.getVisible(), "");
		DomHelper.writeAttr(element, "Parameters", metaObject.getParameters(), "");
		DomHelper.writeAttr(element, "Icon", metaObject.getIcon(), "");
		DomHelper.writeAttr(element, "View", metaObject.getView(), "");
		DomHelper.writeAttr(element, "Media", Media.toString(metaObject.getMedia()), "");
		DomHelper.writeAttr(element, "Size", metaObject.getSize(), "");
		DomHelper.writeAttr(element, "Single", metaObject.isSingle(), true);
		DomHelper.writeAttr(element, "Provider", metaObject.getProvider(), "");
		DomHelper.writeAttr(element, "Target", FormTarget.toString(metaObject.getTarget()), "newtab");
	}
}
