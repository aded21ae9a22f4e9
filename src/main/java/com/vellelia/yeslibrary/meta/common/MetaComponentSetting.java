/*
 * Holds a component's visible and enable settings as two strings, both empty by default. It has no
 * child elements, and clone copies both strings into a new instance.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaComponentSetting extends AbstractMetaObject {

	public static final String TAG_NAME = "ComponentSetting";

	/**
	 * These are strings rather than booleans, so whatever text is set is kept as it is; nothing
	 * here converts or checks it.
	 */
	private String visible = "";
	private String enable = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	/**
	 * Built with new, not newInstance, so the copy is always a plain MetaComponentSetting.
	 */
	@Override
	public MetaComponentSetting clone() {
		MetaComponentSetting newObject = new MetaComponentSetting();
		newObject.setVisible(visible);
		newObject.setEnable(enable);
		return newObject;
	}

	@Override
	public MetaComponentSetting newInstance() {
		return new MetaComponentSetting();
	}
}
