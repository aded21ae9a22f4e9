/*
 * Holds two integer count-up settings and copies them in clone. There are no child elements, so
 * getChildMetaObjects adds nothing and createChildMetaObject returns null for every tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Count-up settings: how the digits roll (RollingType, Right by default) and how many lines roll.
 */
public class MetaCountUpProperties extends AbstractMetaObject {

	/**
	 * Starts at 0; the value is stored and copied as given, with no range check here.
	 */
	private int rollingType = 0;
	/**
	 * Starts at 15 and is copied as given; nothing here rejects zero or negative counts.
	 */
	private int rollingLines = 15;

	public int getRollingType() {
		return this.rollingType;
	}

	public void setRollingType(int rollingType) {
		this.rollingType = rollingType;
	}

	public int getRollingLines() {
		return this.rollingLines;
	}

	public void setRollingLines(int rollingLines) {
		this.rollingLines = rollingLines;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		// Returns null rather than a tag name, unlike the item classes in this package, which
		// return their TAG_NAME.
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaCountUpProperties clone() {
		// A fresh object comes from newInstance and gets both ints; they are primitives, so the
		// copy shares nothing with the source.
		MetaCountUpProperties newObject = this.newInstance();
		newObject.setRollingType(this.rollingType);
		newObject.setRollingLines(this.rollingLines);
		return newObject;
	}

	@Override
	public MetaCountUpProperties newInstance() {
		return new MetaCountUpProperties();
	}
}
