/*
 * Maps a tab item's eight string attributes between the element and MetaTabItem; a tab carries no
 * component attributes, so it extends the plain DOM action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one tab of a tab group: Key, Text, Icon, SelectedIcon, FormKey, ClickAnim, Visible and
 * VisibleDependency. Its Action script and Format are child elements.
 */
public class MetaTabItemAction extends BaseDomAction<MetaTabItem> {

	@Override
	public void load(Document doc, Element ele, MetaTabItem meta, int runType) {
		// Each attribute is read independently with an empty-string fallback.
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setText(DomHelper.readAttr(ele, "Text", ""));
		meta.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		meta.setSelectedIcon(DomHelper.readAttr(ele, "SelectedIcon", ""));
		meta.setFormKey(DomHelper.readAttr(ele, "FormKey", ""));
		meta.setClickAnim(DomHelper.readAttr(ele, "ClickAnim", ""));
		// Visible and VisibleDependency are stored as raw strings, not booleans, so whatever text
		// the element holds goes to the setter without conversion.
		meta.setVisible(DomHelper.readAttr(ele, "Visible", ""));
		meta.setVisibleDependency(DomHelper.readAttr(ele, "VisibleDependency", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTabItem meta, int runType) {
		// Save writes the same eight attributes in the same order and with the same empty
		// fallbacks as load, so a loaded tab item is written back attribute for attribute.
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Text", meta.getText(), "");
		DomHelper.writeAttr(ele, "Icon", meta.getIcon(), "");
		DomHelper.writeAttr(ele, "SelectedIcon", meta.getSelectedIcon(), "");
		DomHelper.writeAttr(ele, "FormKey", meta.getFormKey(), "");
		DomHelper.writeAttr(ele, "ClickAnim", meta.getClickAnim(), "");
		DomHelper.writeAttr(ele, "Visible", meta.getVisible(), "");
		DomHelper.writeAttr(ele, "VisibleDependency", meta.getVisibleDependency(), "");
	}
}
