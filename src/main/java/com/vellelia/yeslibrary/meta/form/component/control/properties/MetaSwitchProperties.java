/*
 * Stands for a switch's settings, which hold no values. It lists no children, creates none for any
 * tag and has no tag name, and clone returns a new empty instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The switch has no settings of its own.
 */
public class MetaSwitchProperties extends AbstractMetaObject {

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
	public MetaSwitchProperties clone() {
		// With no fields to copy, a fresh instance is already an exact copy.
		return this.newInstance();
	}

	@Override
	public MetaSwitchProperties newInstance() {
		return new MetaSwitchProperties();
	}
}
