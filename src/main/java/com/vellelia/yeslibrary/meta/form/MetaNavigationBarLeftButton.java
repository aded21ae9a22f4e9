/*
 * Script element tagged LeftButton that adds an icon string, empty by default; clone copies the
 * base script and then sets the icon on the copy.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaNavigationBarLeftButton extends MetaBaseScript {
	public static final String TAG_NAME = "LeftButton";
	/**
	 * Empty string rather than null until setIcon is called.
	 */
	private String icon = new String();

	public MetaNavigationBarLeftButton() {
		super(MetaNavigationBarLeftButton.TAG_NAME);
	}

	@Override
	public MetaNavigationBarLeftButton newInstance() {
		return new MetaNavigationBarLeftButton();
	}

	@Override
	public MetaNavigationBarLeftButton clone() {
		// The base clone copies the script; the icon is set on the copy afterwards.
		MetaNavigationBarLeftButton newObject = (MetaNavigationBarLeftButton) super.clone();
		newObject.setIcon(this.icon);
		return newObject;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return this.icon;
	}
}
