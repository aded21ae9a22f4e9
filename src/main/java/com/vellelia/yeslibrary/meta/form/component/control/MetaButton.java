/*
 * Describes a button control. Its type, click script, icon, icon location and icon-only flag are
 * all read and written through one MetaButtonProperties object. getProperties returns that object
 * with its narrower type, and clone gives the copy its own cloned properties after super.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;

public class MetaButton extends MetaComponent {

	public final static String TAG_NAME = "Button";

	/**
	 * Package-private and filled by newProperties during construction, so a same-package subclass
	 * can supply its own properties by overriding newProperties. Java runs that override before
	 * the subclass's own fields are initialized.
	 */
	MetaButtonProperties properties = newProperties();

	public int getType() {
		return properties.getType();
	}

	public void setType(int type) {
		this.properties.setType(type);
	}

	public void setOnClick(MetaBaseScript onClick) {
		properties.setOnClick(onClick);
	}

	public MetaBaseScript getOnClick() {
		return properties.getOnClick();
	}

	public void setIcon(String icon) {
		properties.setIcon(icon);
	}

	public String getIcon() {
		return properties.getIcon();
	}

	public void setIconLocation(int iconLocation) {
		properties.setIconLocation(iconLocation);
	}

	public int getIconLocation() {
		return properties.getIconLocation();
	}

	public void setProperties(MetaButtonProperties properties) {
		this.properties = properties;
	}

	public boolean isOnlyIcon() {
		return properties.isOnlyIcon();
	}

	public void setOnlyIcon(boolean isOnlyIcon) {
		properties.setOnlyIcon(isOnlyIcon);
	}

	@Override
	public MetaButtonProperties getProperties() {
		return properties;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.BUTTON;
	}

	@Override
	public MetaButton clone() {
		MetaButton newObject = (MetaButton) super.clone();
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaButton newInstance() {
		return new MetaButton();
	}

	/**
	 * Called from the field initializer, so it must not rely on state set in any constructor body.
	 */
	MetaButtonProperties newProperties() {
		return new MetaButtonProperties();
	}
}
