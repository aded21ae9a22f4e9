/*
 * Script element tagged RightButton that adds an icon string, empty by default; clone copies the
 * base script and then sets the icon on the copy.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaNavigationBarRightButton extends MetaBaseScript {
	public static final String TAG_NAME = "RightButton";
	/**
	 * Empty string rather than null until setIcon is called.
	 */
	private String icon = new String();

	public MetaNavigationBarRightButton() {
		super(MetaNavigationBarRightButton.TAG_NAME);
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return this.icon;
	}

	@Override
	public MetaNavigationBarRightButton newInstance() {
		return new MetaNavigationBarRightButton();
	}

	@Override
	public MetaNavigationBarRightButton clone() {
		// The base clone copies the script; the icon is set on the copy afterwards.
		MetaNavigationBarRightButton newObject = (MetaNavigationBarRightButton) super.clone();
		newObject.setIcon(this.icon);
		return newObject;
	}
}
