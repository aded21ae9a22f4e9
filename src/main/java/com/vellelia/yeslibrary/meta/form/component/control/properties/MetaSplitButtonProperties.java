/*
 * Holds a split button's icon string, an optional main-part script and an optional menu item
 * collection. createChildMetaObject builds the script for OnClick or the collection for its tag
 * while elements are read, keeps it in the field and returns it for filling. getChildMetaObjects
 * returns both objects for tree walks, and clone copies the icon and deep-copies the two children.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Split button settings: its icon, the script of the main part and the menu items of the arrow
 * part.
 */
public class MetaSplitButtonProperties extends AbstractMetaObject {

	private String icon = "";

	/**
	 * Null until an OnClick child element is created or a script is set.
	 */
	private MetaBaseScript onClick = null;

	private MetaDropdownItemCollection itemCollection = null;

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public MetaDropdownItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaDropdownItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The script is passed first, then the item collection; either may still be null here.
		addAll2(list, this.onClick, this.itemCollection);
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		// A later OnClick element replaces the earlier script, since the field is reassigned.
		if ("OnClick".equals(tagName)) {
			this.onClick = new MetaBaseScript("OnClick");
			result = this.onClick;
		} else if (MetaDropdownItemCollection.TAG_NAME.equals(tagName)) {
			this.itemCollection = new MetaDropdownItemCollection();
			result = this.itemCollection;
		}
		// Tags other than these two give null, meaning this object takes no such child.
		return result;
	}

	@Override
	public MetaSplitButtonProperties clone() {
		MetaSplitButtonProperties newObject = this.newInstance();
		newObject.setIcon(this.icon);
		// Script and collection are cloned rather than shared; a null field stays null in the
		// copy.
		newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
		newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return newObject;
	}

	@Override
	public MetaSplitButtonProperties newInstance() {
		return new MetaSplitButtonProperties();
	}
}
