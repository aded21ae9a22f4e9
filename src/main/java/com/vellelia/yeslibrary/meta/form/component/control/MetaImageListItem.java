/*
 * Holds the value and image of one ImageItem element, which has no child elements of its own.
 * createChildMetaObject yields nothing and getChildMetaObjects adds nothing, so reading stops at
 * this node. Both fields start as empty strings rather than null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One image of an image list (ImageItem): the value it is shown for and the image.
 */
public class MetaImageListItem extends AbstractMetaObject {

	public static final String TAG_NAME = "ImageItem";

	private String value = "";

	private String image = "";

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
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
	public MetaImageListItem clone() {
		// Builds the copy through newInstance rather than super.clone and copies only value and
		// image, so any field added to this class must also be copied here.
		MetaImageListItem newObject = this.newInstance();
		newObject.setValue(this.value);
		newObject.setImage(this.image);
		return newObject;
	}

	@Override
	public MetaImageListItem newInstance() {
		return new MetaImageListItem();
	}
}
