/*
 * Describes a radio button that keeps its settings in its own fields instead of a separate
 * properties object, which is why getProperties returns null. Each button carries a group key, a
 * flag marking the group head, a selected value, normal and selected icons, and an icon location.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaRadioButton extends MetaComponent {

	public static final String TAG_NAME = "RadioButton";
	
	/**
	 * Defaults are empty strings for the text fields, false for the group-head flag and 2 for the
	 * icon location.
	 */
	private String groupKey = "";
	private boolean isGroupHead = false;
	private String selectedValue = "";
	private String icon = "";
	private String selectedIcon = "";
	private int iconLocation = 2;

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getGroupKey() {
		return this.groupKey;
	}

	public void setGroupHead(boolean isHead) {
		this.isGroupHead = isHead;
	}

	public boolean isGroupHead() {
		return this.isGroupHead;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public String getSelectedValue() {
		return this.selectedValue;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setSelectedIcon(String selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public String getSelectedIcon() {
		return this.selectedIcon;
	}

	public void setIconLocation(int iconLocation) {
		this.iconLocation = iconLocation;
	}

	public int getIconLocation() {
		return this.iconLocation;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public int getControlType() {
		return ControlType.RADIOBUTTON;
	}

	@Override
	public MetaRadioButton clone() {
		// Copies all six fields onto the super.clone result through their setters. Strings are
		// immutable, so the copy and the original cannot affect each other through them.
		MetaRadioButton newObject = (MetaRadioButton)super.clone();
		newObject.setGroupKey(this.groupKey);
		newObject.setGroupHead(this.isGroupHead);
		newObject.setSelectedValue(this.selectedValue);
		newObject.setIcon(this.icon);
		newObject.setSelectedIcon(this.selectedIcon);
		newObject.setIconLocation(this.iconLocation);
		return newObject;
	}

	@Override
	public MetaRadioButton newInstance() {
		return new MetaRadioButton();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
