/*
 * Holds one fixed list-view row read from a ListViewItem element: key, caption, image and image
 * scale type. The row has no children, so getChildMetaObjects adds nothing and
 * createChildMetaObject returns null for every tag. The owning collection adds the row to itself
 * as soon as it creates it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One fixed row of a list view without columns or table (ListViewItem): a caption and an image
 * with its scale type (ImageScaleType, -1 when unset).
 */
public class MetaListViewItem extends AbstractMetaObject {

	public static final String TAG_NAME = "ListViewItem";

	/**
	 * Stored and cloned with the row; nothing in this class looks rows up by this key.
	 */
	private String key = "";

	private String caption = "";

	private String image = "";

	private int imageScaleType = -1;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getImage() {
		return this.image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getImageScaleType() {
		return this.imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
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
	public MetaListViewItem clone() {
		// Built through newInstance and filled field by field, so all four fields must be listed
		// here for the copy to match the original.
		MetaListViewItem newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setImage(this.image);
		newObject.setImageScaleType(this.imageScaleType);
		return newObject;
	}

	@Override
	public MetaListViewItem newInstance() {
		return new MetaListViewItem();
	}
}
