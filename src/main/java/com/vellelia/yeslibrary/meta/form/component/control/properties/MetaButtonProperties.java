/*
 * Holds a button's settings: an optional click script, an icon, an icon location, a type and an
 * icon-only flag. The click script is the only child. createChildMetaObject creates it for an
 * OnClick tag, and getChildMetaObjects reports it once it is set. clone copies the script deeply
 * and copies the plain values as they are.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaButtonProperties extends AbstractMetaObject {
	private MetaBaseScript onClick = null;
	private String icon = "";
	/**
	 * Starts at 2, and type starts at 1. Neither setter checks the value it is given.
	 */
	private int iconLocation = 2;
	private int type = 1;
	private boolean onlyIcon = false;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOnClick(MetaBaseScript value) {
		this.onClick = value;
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setIconLocation(int iconLocation) {
		this.iconLocation = iconLocation;
	}

	public int getIconLocation() {
		return iconLocation;
	}

	public boolean isOnlyIcon() {
		return onlyIcon;
	}

	public void setOnlyIcon(boolean onlyIcon) {
		this.onlyIcon = onlyIcon;
	}

	/**
	 * Lists the click script only when it exists, so a button without OnClick reports no children.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if(this.onClick != null) {
			list.add(this.onClick);
		}
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The match is case-sensitive, unlike the NavigationItem match, so "onclick" is not
		// recognised. A second OnClick tag replaces the first script.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			resultMetaObject = this.onClick;
		}
		return resultMetaObject;
	}

	@Override
	public MetaButtonProperties clone() {
		MetaButtonProperties newObject = this.newInstance();
		// The script is cloned, so the copy's click handler is its own. A null script stays null.
		newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
		newObject.setIcon(this.icon);
		newObject.setIconLocation(this.iconLocation);
		newObject.setType(this.type);
		newObject.setOnlyIcon(this.onlyIcon);
		return newObject;
	}

	@Override
	public MetaButtonProperties newInstance() {
		return new MetaButtonProperties();
	}
}
