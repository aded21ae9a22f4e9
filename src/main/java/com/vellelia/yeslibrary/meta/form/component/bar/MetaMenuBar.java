/*
 * Describes a menu bar component whose entries sit in a single menu item collection. Reading
 * builds that collection when its tag appears and leaves every other tag to the base component.
 * Traversal lists the base component's children first and then the collection, if one exists.
 * clone starts from the base component's clone and gives the copy its own cloned collection.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Menu bar (MenuBar): the common component settings and its menu items (MenuItemCollection).
 */
public class MetaMenuBar extends MetaComponent {

	public static final String TAG_NAME = "MenuBar";

	private MetaMenuItemCollection itemCollection = null;

	@Override
	public int getControlType() {
		return ControlType.MENUBAR;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// The menu bar has no separate properties object, so null is returned.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaMenuItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaMenuItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		if (this.itemCollection != null) {
			list.add(this.itemCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Each MenuItemCollection element replaces the stored collection, so only the last one
		// read is kept.
		if (MetaMenuItemCollection.TAG_NAME.equals(tagName)) {
			this.itemCollection = new MetaMenuItemCollection();
			result = this.itemCollection;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaMenuBar clone() {
		MetaMenuBar newObject = (MetaMenuBar) super.clone();
		// A missing collection stays null in the copy rather than being cloned.
		newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return newObject;
	}

	@Override
	public MetaMenuBar newInstance() {
		return new MetaMenuBar();
	}
}
