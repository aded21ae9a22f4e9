/*
 * One state entry pairing a value string with display text. It reports its own tag, has no
 * children, and clone copies both strings.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One state of a state list: the value it stands for and the text shown.
 */
public class MetaStateItem extends AbstractMetaObject {

	public static final String TAG_NAME = "StateItem";

	/**
	 * The value is kept as a string; no conversion to a number happens here.
	 */
	private String value = "";

	private String text = "";

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		// Returns TAG_NAME, unlike the properties holders, which return null.
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaStateItem clone() {
		// Both fields are strings, so the copy is independent of the source.
		MetaStateItem newObject = this.newInstance();
		newObject.setValue(this.value);
		newObject.setText(this.text);
		return newObject;
	}

	@Override
	public MetaStateItem newInstance() {
		return new MetaStateItem();
	}
}
