/*
 * Models a menu folder read from a metadata document. The parser asks createChildMetaObject for
 * each nested element, which either appends a folder or an item to one ordered children list or
 * sets the folder's click script. getChildMetaObjects hands the script and that list to the
 * generic walker, findChild looks up a direct child by key, and clone copies the whole subtree.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A menu folder ("Entry"): the root of Entry.xml or a nested folder. Its children, nested folders
 * and items, are kept in document order.
 */
public class MetaEntry extends AbstractCompositeObject implements IMetaEntry {

	public static final String TAG_NAME = "Entry";

	private String key = "";
	private String caption = "";
	private String visible = "";
	private String enable = "";
	private String icon = "";
	/**
	 * Unlike the other strings, project starts as null, and clone passes it on unchanged, null
	 * included.
	 */
	private String project = null;
	private MetaBaseScript onClick = null;
	/**
	 * Folders and items share this list in the order they were added; findChild casts every
	 * element to IMetaEntry, so add should only be given objects that implement it.
	 */
	private ArrayList<AbstractCompositeObject> children = new ArrayList<AbstractCompositeObject>();

	@Override
	public int getCompositeType() {
		return MetaEntryItem.ENTRY;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The children list is added as a single element, and only when it is non-empty, so an
		// empty folder contributes nothing beyond what addAll2 gives for onClick.
		addAll2(list, this.onClick);
		if (!children.isEmpty()) {
			list.add(children);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * "Entry" makes a nested folder and "EntryItem" an item; both are appended in document order.
	 * "OnClick" makes the folder's click script. Other tags return null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (TAG_NAME.equals(tagName)) {
			MetaEntry entry = new MetaEntry();
			children.add(entry);
			result = entry;
		} else if (MetaEntryItem.TAG_NAME.equals(tagName)) {
			MetaEntryItem item = new MetaEntryItem();
			children.add(item);
			result = item;
		} else if ("OnClick".equals(tagName)) {
			// A second OnClick element replaces the earlier script object rather than keeping
			// both.
			this.onClick = new MetaBaseScript("OnClick");
			result = this.onClick;
		}
		return result;
	}

	public void add(AbstractCompositeObject child) {
		children.add(child);
	}

	public AbstractCompositeObject get(int index) {
		return children.get(index);
	}

	public int size() {
		return children.size();
	}

	/**
	 * Returns the direct child (folder or item) with this key, or null.
	 */
	public AbstractCompositeObject findChild(String key) {
		// Scans only the direct children, in order, and returns the first key match, so a later
		// duplicate key is never found; key must be non-null because key.equals is called on it.
		for (AbstractCompositeObject child : children) {
			if (key.equals(((IMetaEntry) child).getKey())) {
				return child;
			}
		}
		return null;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getVisible() {
		return visible;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getEnable() {
		return enable;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	public void setProject(String project) {
		this.project = project;
	}

	@Override
	public String getProject() {
		return project;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	@Override
	public MetaBaseScript getOnClick() {
		return onClick;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaEntry newObject = new MetaEntry();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setVisible(visible);
		newObject.setEnable(enable);
		newObject.setIcon(icon);
		newObject.setProject(project);
		// The click script and every child are cloned, so the copy's subtree shares no script or
		// child objects with this folder.
		newObject.setOnClick(onClick == null ? null : onClick.clone());
		for (AbstractCompositeObject child : children) {
			newObject.add((AbstractCompositeObject) child.clone());
		}
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEntry();
	}
}
