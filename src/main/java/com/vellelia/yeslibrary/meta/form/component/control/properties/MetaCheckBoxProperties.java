/*
 * Holds a check box's icon, selected-state icon and icon location. It reads no child tags, reports
 * no children and has no tag name, so its values arrive through setters. clone copies all three
 * into a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCheckBoxProperties extends AbstractMetaObject {
	private String icon = "";
	private String selectedIcon = "";
	/**
	 * Starts at 2, the same starting value the button properties use.
	 */
	private int iconLocation = 2;

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setSelectedIcon(String selectedIcon) {
		this.selectedIcon = selectedIcon;
	}

	public String getSelectedIcon() {
		return selectedIcon;
	}

	public void setIconLocation(int iconLocation) {
		this.iconLocation = iconLocation;
	}

	public int getIconLocation() {
		return this.iconLocation;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * The copy is built from newInstance and setters, so any new field must also be copied here.
	 */
	@Override
	public MetaCheckBoxProperties clone() {
		MetaCheckBoxProperties newObject = this.newInstance();
		newObject.setIcon(this.icon);
		newObject.setSelectedIcon(this.selectedIcon);
		newObject.setIconLocation(this.iconLocation);
		return newObject;
	}

	@Override
	public MetaCheckBoxProperties newInstance() {
		return new MetaCheckBoxProperties();
	}
}
