/*
 * A ul element that collects li items. While loading, each li tag creates a MetaHtml_LI, appends
 * it in document order and returns it so its content loads into it. Other tags go to
 * MetaHtmlElement. clone gives the copy its own cloned items.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Unordered list holding li items in document order.
 */
public class MetaHtml_UL extends MetaHtmlElement {
	public final static String TAG_NAME = "ul";

	/**
	 * getItems returns this live list, so a caller that changes it changes the element.
	 */
	private ArrayList<MetaHtml_LI> items = new ArrayList<MetaHtml_LI>();

	public ArrayList<MetaHtml_LI> getItems() {
		return items;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// The whole list is added as one entry, after the parent's children, not one entry per
		// item.
		list.add(items);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaHtml_LI.TAG_NAME.equals(tagName)) {
			MetaHtml_LI item = new MetaHtml_LI();
			items.add(item);
			return item;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public MetaHtml_UL clone() {
		MetaHtml_UL newObject = (MetaHtml_UL) super.clone();
		// Replaces whatever items list super.clone left on the copy with clones of each li, in the
		// same order.
		ArrayList<MetaHtml_LI> newItems = new ArrayList<MetaHtml_LI>();
		for (MetaHtml_LI item : items) {
			newItems.add(item.clone());
		}
		newObject.items = newItems;
		return newObject;
	}

	@Override
	public MetaHtml_UL newInstance() {
		return new MetaHtml_UL();
	}

	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_UL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		// Returns null: a ul has no properties object.
		return null;
	}
}
