/*
 * Holds one icon string and copies it in clone; there are no child elements and no tag name of its
 * own.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Icon settings: the icon shown.
 */
public class MetaIconProperties extends AbstractMetaObject {

	/**
	 * Empty until set; setIcon stores whatever it is given.
	 */
	private String icon = "";

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaIconProperties clone() {
		// One string field: copying the reference is enough, as strings are immutable.
		MetaIconProperties newObject = this.newInstance();
		newObject.setIcon(this.icon);
		return newObject;
	}

	@Override
	public MetaIconProperties newInstance() {
		return new MetaIconProperties();
	}
}
