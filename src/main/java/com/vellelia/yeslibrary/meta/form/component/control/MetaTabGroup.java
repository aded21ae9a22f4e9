/*
 * Describes a TabGroup: its tab items, tab mode, indicator colour and height, and the side the
 * tabs sit on. Reading fills itemCollection through createChildMetaObject, and getChildMetaObjects
 * lists it after the inherited children. doPostProcess runs the inherited step first and then each
 * tab item's own step, in collection order. clone and doPostProcess use itemCollection without a
 * null check, so setItemCollection must not be given null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

/**
 * A row of tabs (TabGroup), on its own or as the tab head of a container. The item collection is
 * never null, so an empty tab group has no items rather than no collection.
 */
public class MetaTabGroup extends MetaComponent {

	public static final String TAG_NAME = "TabGroup";

	/**
	 * Starts as an empty collection, so a tab group with no item collection element can still be
	 * iterated and cloned.
	 */
	private MetaTabItemCollection itemCollection = new MetaTabItemCollection();

	/**
	 * TabMode: 0 fixed tabs filling the width, 1 scrollable tabs.
	 */
	private int tabMode = 0;

	/**
	 * The indicator's colour and height are kept as text and are not parsed here.
	 */
	private String indicatorColor = "";

	private String indicatorHeight = "";

	/**
	 * Where the tabs sit (DirectionType): 0 above the content, 1 below it.
	 */
	private int direction = 0;

	@Override
	public int getControlType() {
		return ControlType.TABGROUP;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaTabItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaTabItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	public int getTabMode() {
		return this.tabMode;
	}

	public void setTabMode(int tabMode) {
		this.tabMode = tabMode;
	}

	public String getIndicatorColor() {
		return this.indicatorColor;
	}

	public void setIndicatorColor(String indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public int getDirection() {
		return this.direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getIndicatorHeight() {
		return this.indicatorHeight;
	}

	public void setIndicatorHeight(String indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		list.add(this.itemCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaTabItemCollection.TAG_NAME.equals(tagName)) {
			// A second item collection element replaces the first rather than being merged with
			// it.
			this.itemCollection = new MetaTabItemCollection();
			result = this.itemCollection;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback)
			throws MetaException {
		// Each item gets the same flag and callback as the group. A MetaException from any item
		// stops the loop, and the remaining items are not processed.
		super.doPostProcess(flag, callback);
		for (MetaTabItem item : this.itemCollection) {
			item.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaTabGroup clone() {
		MetaTabGroup newObject = (MetaTabGroup) super.clone();
		// The item collection is cloned, so the copy and the original never share tab items; the
		// four plain settings are copied as they are.
		newObject.setItemCollection(this.itemCollection.clone());
		newObject.setTabMode(this.tabMode);
		newObject.setIndicatorColor(this.indicatorColor);
		newObject.setIndicatorHeight(this.indicatorHeight);
		newObject.setDirection(this.direction);
		return newObject;
	}

	@Override
	public MetaTabGroup newInstance() {
		return new MetaTabGroup();
	}
}
