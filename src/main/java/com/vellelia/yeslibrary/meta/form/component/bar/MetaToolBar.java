/*
 * Describes a tool bar component that always owns an item collection, created at construction and
 * replaced whenever the collection's tag is read. Other tags go to the base component. Traversal
 * lists the base component's children and then the collection, and clone copies the default flag
 * onto the base clone and gives it a cloned collection.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * Tool bar (ToolBar). The default tool bar (IsDefault) shows the form's operations; any other
 * shows the components of its item collection, which is never null.
 */
public class MetaToolBar extends MetaComponent {

	public static final String TAG_NAME = "ToolBar";

	private boolean isDefault = false;

	/**
	 * Must stay non-null, because getChildMetaObjects and clone both use it without a null check.
	 */
	private MetaToolBarItemCollection itemCollection = new MetaToolBarItemCollection();

	@Override
	public int getControlType() {
		return ControlType.TOOLBAR;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// The tool bar has no separate properties object, so null is returned.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public boolean getIsDefault() {
		return this.isDefault;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public MetaToolBarItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaToolBarItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// Added without a null check, relying on the field never being null.
		list.add(this.itemCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaToolBarItemCollection.TAG_NAME.equals(tagName)) {
			// Replaces the collection built at construction with a fresh one for the element being
			// read.
			this.itemCollection = new MetaToolBarItemCollection();
			result = this.itemCollection;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaToolBar clone() {
		MetaToolBar newObject = (MetaToolBar) super.clone();
		newObject.setIsDefault(this.isDefault);
		newObject.setItemCollection(this.itemCollection.clone());
		return newObject;
	}

	@Override
	public MetaToolBar newInstance() {
		return new MetaToolBar();
	}
}
