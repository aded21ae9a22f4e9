/*
 * One menu entry with a key, display text and a separator flag, all copied field by field in
 * clone. It has no child elements and reports its fixed tag name.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One entry of the menu of a dropdown or split button: its key and text, or a separator line.
 */
public class MetaDropdownItem extends AbstractMetaObject {

	public static final String TAG_NAME = "DropdownItem";

	private String key = "";

	private String text = "";

	/**
	 * False by default; key and text are kept whatever this flag says, so a separator can still
	 * carry them.
	 */
	private boolean separator = false;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSeparator() {
		return this.separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		// Unlike the property holders in this package, an item returns a real tag name.
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Items have no nested elements; null tells the reader any nested tag is not taken here.
		return null;
	}

	@Override
	public MetaDropdownItem clone() {
		// All three fields are strings or a boolean, so copying them gives a copy with no shared
		// changeable state.
		MetaDropdownItem newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setText(this.text);
		newObject.setSeparator(this.separator);
		return newObject;
	}

	@Override
	public MetaDropdownItem newInstance() {
		return new MetaDropdownItem();
	}
}
