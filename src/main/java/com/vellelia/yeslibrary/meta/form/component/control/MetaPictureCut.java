/*
 * Holds the crop width and height of a Cut element as two strings, empty until set; nothing here
 * parses or checks them. The node has no children, so getChildMetaObjects adds nothing and
 * createChildMetaObject returns null for any tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The crop size of a picture (Cut): width and height as written in the form.
 */
public class MetaPictureCut extends AbstractMetaObject {

	public static final String TAG_NAME = "Cut";

	private String width = "";

	private String height = "";

	public String getWidth() {
		return this.width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return this.height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaPictureCut clone() {
		// Made through newInstance, not super.clone, so only width and height reach the copy; any
		// new field needs its own line here.
		MetaPictureCut newObject = this.newInstance();
		newObject.setWidth(this.width);
		newObject.setHeight(this.height);
		return newObject;
	}

	@Override
	public MetaPictureCut newInstance() {
		return new MetaPictureCut();
	}
}
