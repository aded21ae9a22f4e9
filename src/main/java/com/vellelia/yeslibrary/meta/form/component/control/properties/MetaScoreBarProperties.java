/*
 * Holds plain settings for a score bar: how many icons to show, which icon and selected icon to
 * draw, and whether half steps are allowed. It has no child objects and no tag name, and it
 * creates no children while parsing. clone copies each of the four values onto a fresh instance
 * from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaScoreBarProperties extends AbstractMetaObject {

	/**
	 * Defaults are five icons, empty icon names and half steps allowed.
	 */
	private int count = 5;
	private String icon = "";
	private String selectIcon = "";
	private boolean supportHalf = true;

	public MetaScoreBarProperties() {
		super();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSelectIcon() {
		return selectIcon;
	}

	public void setSelectIcon(String selectIcon) {
		this.selectIcon = selectIcon;
	}

	public boolean isSupportHalf() {
		return supportHalf;
	}

	public void setSupportHalf(boolean supportHalf) {
		this.supportHalf = supportHalf;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag,
	        int runType) throws MetaException {

		return null;
	}

	@Override
	public MetaScoreBarProperties clone() {
		MetaScoreBarProperties newObject = newInstance();

		newObject.setCount(count);
		newObject.setIcon(icon);
		newObject.setSelectIcon(selectIcon);
		newObject.setSupportHalf(supportHalf);

		return newObject;
	}

	@Override
	public MetaScoreBarProperties newInstance() {
		return new MetaScoreBarProperties();
	}

}
