package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One entry of a navigation list (NavigationItem): key, caption, icon and its scale type, the
 * entry it opens, whether that entry is filtered by rights (null: the list's AllEntryFilter
 * decides) and the script run when it is tapped.
 */
public class MetaNavigationItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "NavigationItem";

	private String key = "";

	private String caption = "";

	private String icon = "";

	private String entryKey = "";

	private Boolean entryFilter = null;

	private int imageScaleType = -1;

	private String onclick = "";

	@Override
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

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getEntryKey() {
		return this.entryKey;
	}

	public void setEntryKey(String entryKey) {
		this.entryKey = entryKey;
	}

	public Boolean isEntryFilter() {
		return this.entryFilter;
	}

	public void setEntryFilter(Boolean entryFilter) {
		this.entryFilter = entryFilter;
	}

	public int getImageScaleType() {
		return this.imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	public String getOnclick() {
		return this.onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	/**
	 * The collection keeps items by key, so an item is read before it is added.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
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
	public MetaNavigationItem clone() {
		MetaNavigationItem newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setIcon(this.icon);
		newObject.setEntryKey(this.entryKey);
		newObject.setEntryFilter(this.entryFilter);
		newObject.setImageScaleType(this.imageScaleType);
		newObject.setOnclick(this.onclick);
		return newObject;
	}

	@Override
	public MetaNavigationItem newInstance() {
		return new MetaNavigationItem();
	}
}
