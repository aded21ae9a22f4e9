/*
 * Describes an image list control whose image settings live in a separate properties object, while
 * its OnClick script and image items are kept here. Reading appends an item for each item tag in
 * document order, stores the script for OnClick, and passes other tags to the base component. The
 * shortcut getters read through the properties object, so it must be non-null when they are
 * called. clone gives the copy its own cloned properties, script and items.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageListProperties;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Shows one image out of a list, chosen by the control's value: the ImageItem whose value equals
 * it. The image settings are kept in the properties; the items and the OnClick script here.
 */
public class MetaImageList extends MetaComponent {

	public static final String TAG_NAME = "ImageList";

	private MetaImageListProperties properties = new MetaImageListProperties();

	/**
	 * Kept in insertion order; getItem scans from the front, so among items sharing a value the
	 * earliest one wins.
	 */
	private ArrayList<MetaImageListItem> items = new ArrayList<MetaImageListItem>();

	/**
	 * Null until an OnClick element is read or setOnClick is called.
	 */
	private MetaBaseScript onClick = null;

	@Override
	public int getControlType() {
		return ControlType.IMAGELIST;
	}

	@Override
	public MetaImageListProperties getProperties() {
		return this.properties;
	}

	public void setProperties(MetaImageListProperties properties) {
		this.properties = properties;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public boolean isStretch() {
		return this.properties.isStretch();
	}

	public int getImageScaleType() {
		return this.properties.getImageScaleType();
	}

	public String getPromptImage() {
		return this.properties.getPromptImage();
	}

	public int getRadius() {
		return this.properties.getRadius();
	}

	public String getMaskImage() {
		return this.properties.getMaskImage();
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public void addItem(MetaImageListItem item) {
		this.items.add(item);
	}

	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * The first item whose value equals the given value, or null.
	 */
	public MetaImageListItem getItem(String value) {
		for (MetaImageListItem item : this.items) {
			// The item's value is the receiver of equals. For items valued "1", "2", "1" and the
			// argument "1", the first item is returned.
			if (item.getValue().equals(value)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		if (this.onClick != null) {
			list.add(this.onClick);
		}
		// Items come after the base children and the script, in insertion order.
		list.addAll(this.items);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaImageListItem.TAG_NAME.equals(tagName)) {
			MetaImageListItem item = new MetaImageListItem();
			this.items.add(item);
			result = item;
		} else if ("OnClick".equals(tagName)) {
			// A repeated OnClick element replaces the earlier script.
			this.onClick = new MetaBaseScript("OnClick");
			result = this.onClick;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaImageList clone() {
		MetaImageList newObject = (MetaImageList) super.clone();
		// A null properties object stays null in the copy instead of being cloned.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
		// Each item is cloned and appended in order, so the copy's items follow the original's
		// sequence.
		for (MetaImageListItem item : this.items) {
			newObject.addItem(item.clone());
		}
		return newObject;
	}

	@Override
	public MetaImageList newInstance() {
		return new MetaImageList();
	}
}
