/*
 * Describes a check box control whose icon, selected icon and icon location are forwarded to a
 * MetaCheckBoxProperties object. That object is created with the control, exposed by getProperties
 * and replaced by setProperties. When the control is cloned, it is cloned rather than shared.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;

public class MetaCheckBox extends MetaComponent {

	public final static String TAG_NAME = "CheckBox";

	/**
	 * Must stay non-null for the icon accessors, which dereference it without a check.
	 */
	private MetaCheckBoxProperties properties = new MetaCheckBoxProperties();

	public void setProperties(MetaCheckBoxProperties properties) {
		this.properties = properties;
	}
	
	@Override
	public MetaCheckBoxProperties getProperties() {
		return this.properties;
	}

	public void setIcon(String icon) {
		this.properties.setIcon(icon);
	}

	public String getIcon() {
		return this.properties.getIcon();
	}

	public void setSelectedIcon(String selectedIcon) {
		this.properties.setSelectedIcon(selectedIcon);
	}

	public String getSelectedIcon() {
		return this.properties.getSelectedIcon();
	}

	public void setIconLocation(int iconLocation) {
		this.properties.setIconLocation(iconLocation);
	}

	public int getIconLocation() {
		return this.properties.getIconLocation();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.CHECKBOX;
	}

	@Override
	public MetaCheckBox clone() {
		MetaCheckBox newObject = (MetaCheckBox) super.clone();
		// A null properties object stays null; any other is cloned, so the two check boxes can be
		// edited apart.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaCheckBox newInstance() {
		return new MetaCheckBox();
	}
}
