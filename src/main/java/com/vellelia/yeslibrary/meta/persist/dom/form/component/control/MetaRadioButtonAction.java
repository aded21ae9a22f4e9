/*
 * Persists a MetaRadioButton's group key, group-head flag, selected value, icons and icon position
 * as element attributes, after the base component action handles the shared data. Load and save
 * use matching names and defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRadioButtonAction extends MetaComponentAction<MetaRadioButton> {
	@Override
	public void load(Document document, Element child, MetaRadioButton metaObj, int runType) {
		super.load(document, child, metaObj, runType);
		
		metaObj.setGroupKey(DomHelper.readAttr(child, "GroupKey", ""));
		// IsGroupHead defaults to false. For example, an element with only GroupKey set loads
		// false for the flag and empty strings for the value and both icons.
		metaObj.setGroupHead(DomHelper.readAttr(child, "IsGroupHead", false));
		metaObj.setSelectedValue(DomHelper.readAttr(child, "Value", ""));
		metaObj.setIcon(DomHelper.readAttr(child, "Icon", ""));
		metaObj.setSelectedIcon(DomHelper.readAttr(child, "SelectedIcon", ""));
		// IconLocation is read as text that defaults to Left, then converted with
		// IconLocationType.parse.
		metaObj.setIconLocation(IconLocationType.parse(DomHelper.readAttr(child, "IconLocation", "Left")));
	}
	
	@Override
	public void save(Document document, Element element, MetaRadioButton metaObj, int runType) {
		super.save(document, element, metaObj, runType);

		DomHelper.writeAttr(element, "GroupKey", metaObj.getGroupKey(), "");
		DomHelper.writeAttr(element, "IsGroupHead", metaObj.isGroupHead(), false);
		DomHelper.writeAttr(element, "Value", metaObj.getSelectedValue(), "");
		DomHelper.writeAttr(element, "Icon", metaObj.getIcon(), "");
		DomHelper.writeAttr(element, "SelectedIcon", metaObj.getSelectedIcon(), "");
		
		// The location is turned back into text before writing, with Left as the default to match
		// load.
		DomHelper.writeAttr(element, "IconLocation", IconLocationType.toString(metaObj.getIconLocation()), "Left");

	}
}
