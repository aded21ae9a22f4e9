/*
 * Holds one navigation-bar item: an int location and a single root MetaComponent. While the form
 * is read, createChildMetaObject has the component factory build the root from the child element's
 * tag, preprocesses it with the same env, doc, node, flag and runType, and keeps it.
 * getChildMetaObjects then reports that root, doPostProcess forwards to it, and clone copies it.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * One item of a navigation bar: a root component placed at a BarItemLocation.
 */
public class MetaNavigationBarItem extends AbstractMetaObject {
	public static final String TAG_NAME = "BarItem";

	private int location = 0;
	private MetaComponent root = null;

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public MetaComponent getRoot() {
		return root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll(list, new AbstractMetaObject[] { root });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * The child element is the root component; a second one replaces the first.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// The factory builds the component from the tag name, so the child element's tag decides
		// which component class the root is.
		MetaComponent component = MetaComponentFactory.getInstance().newComponent(tagName);
		component.preProcessMetaObject(env, doc, node, flag, runType);
		this.root = component;
		return component;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if (root != null) {
			// An item without a root has nothing to post-process and returns at once.
			root.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaNavigationBarItem clone() {
		MetaNavigationBarItem newObject = newInstance();
		newObject.setLocation(location);
		// The root is cloned rather than passed on, so the copy does not hold the same root object
		// as the original.
		newObject.setRoot(root == null ? null : root.clone());
		return newObject;
	}

	@Override
	public MetaNavigationBarItem newInstance() {
		return new MetaNavigationBarItem();
	}
}
