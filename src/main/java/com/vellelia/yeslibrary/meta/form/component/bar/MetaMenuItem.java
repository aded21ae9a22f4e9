/*
 * Describes one menu entry that may hold an Action script and a nested menu item collection, so
 * entries and collections together form a tree of any depth. Reading creates the script for an
 * Action tag and a fresh collection for a MenuItemCollection tag; any other tag gives null. clone
 * copies the three strings and clones the script and the sub-collection rather than sharing them
 * with the original.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * One entry of a menu bar (MenuItem): key, caption, icon, the Action script run when it is chosen,
 * and its sub-menu.
 */
public class MetaMenuItem extends AbstractMetaObject {

	public static final String TAG_NAME = "MenuItem";

	private String key = "";

	private String caption = "";

	private String icon = "";

	/**
	 * Null until an Action element is read or setAction is called.
	 */
	private MetaBaseScript action = null;

	private MetaMenuItemCollection itemCollection = null;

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

	public MetaBaseScript getAction() {
		return this.action;
	}

	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	/**
	 * The sub-items of this item, or null when it has none.
	 */
	public MetaMenuItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaMenuItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Passes the script first and the sub-collection second; either may still be null when
		// this runs.
		addAll2(list, this.action, this.itemCollection);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if ("Action".equals(tagName)) {
			// The script object is named after the tag it came from, and a repeated Action element
			// replaces the earlier script.
			this.action = new MetaBaseScript("Action");
			result = this.action;
		} else if (MetaMenuItemCollection.TAG_NAME.equals(tagName)) {
			this.itemCollection = new MetaMenuItemCollection();
			result = this.itemCollection;
		}
		return result;
	}

	@Override
	public MetaMenuItem clone() {
		MetaMenuItem newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		newObject.setIcon(this.icon);
		// Each reference is cloned only when set, so null fields stay null in the copy.
		newObject.setAction(this.action == null ? null : this.action.clone());
		newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return newObject;
	}

	@Override
	public MetaMenuItem newInstance() {
		return new MetaMenuItem();
	}
}
