/*
 * Holds an operation group's own fields together with its child operations and nested groups,
 * which are kept in elementMap by each element's key. createChildMetaObject builds the children
 * from their tags, preprocesses them and files them with add. The group's "Action" script is kept
 * apart in action. getChildMetaObjects reports only action, while traversalCollectionObjects walks
 * the map entries. clone copies the fields, clones action and clones every entry into the new
 * group's map.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * A group of operations ("OperationCollection"): operations and nested groups keyed by key, in
 * document order. A group is itself an operation with a caption, an icon and its own action.
 */
public class MetaOperationCollection extends KeyPairCompositeObject implements IMetaOperation, Iterable<KeyPairCompositeObject> {

	public static final String TAG_NAME = "OperationCollection";

	private String key = "";
	private String caption = "";
	private MetaBaseScript action = null;
	private String enable = "";
	private String visible = "";
	private String enableDependency = "";
	private String visibleDependency = "";
	private String icon = "";
	private String tag = "";
	/**
	 * The map keeps insertion order, so entries iterate in the order they were first added. An
	 * element re-added under an existing key replaces the old value but keeps the old position.
	 */
	private LinkedHashMap<String, KeyPairCompositeObject> elementMap = new LinkedHashMap<String, KeyPairCompositeObject>();

	@Override
	public int getObjectType() {
		return MetaOperation.OperationCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll2(list, this.action);
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		for (KeyPairCompositeObject element : elementMap.values()) {
			if (!element.isAutoGen()) {
				element.traversal(env, doc, env.prepare(element, node), flag, runType);
			}
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * "Operation" and "OperationCollection" are preprocessed so they are added under their keys;
	 * "Action" is the group's own script. Other tags return null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		KeyPairCompositeObject element = null;
		if (MetaOperation.TAG_NAME.equals(tagName)) {
			element = new MetaOperation();
		} else if (TAG_NAME.equals(tagName)) {
			element = new MetaOperationCollection();
		} else if ("Action".equals(tagName)) {
			// The Action script is returned without preprocessing and is not put in elementMap. A
			// second Action tag replaces the first.
			this.action = new MetaBaseScript("Action");
			return this.action;
		}
		if (element != null) {
			// Preprocessing before add sets the element's key first. A later element with the same
			// key therefore replaces an earlier one in the map.
			element.preProcessMetaObject(env, doc, node, flag, runType);
			add(element);
		}
		return element;
	}

	public void add(KeyPairCompositeObject element) {
		elementMap.put(element.getKey(), element);
	}

	public KeyPairCompositeObject get(String key) {
		return elementMap.get(key);
	}

	/**
	 * The index follows insertion order. The values are copied into a new array on every call, and
	 * an index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException. iterator() walks the
	 * same order without making that copy.
	 */
	public KeyPairCompositeObject get(int index) {
		return (KeyPairCompositeObject) elementMap.values().toArray()[index];
	}

	public int size() {
		return elementMap.size();
	}

	public boolean containsKey(String key) {
		return elementMap.containsKey(key);
	}

	@Override
	public Iterator<KeyPairCompositeObject> iterator() {
		return elementMap.values().iterator();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	@Override
	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public MetaBaseScript getAction() {
		return action;
	}

	@Override
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	@Override
	public String getEnable() {
		return enable;
	}

	@Override
	public void setEnable(String enable) {
		this.enable = enable;
	}

	@Override
	public String getVisible() {
		return visible;
	}

	@Override
	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getEnableDependency() {
		return enableDependency;
	}

	@Override
	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}

	@Override
	public String getVisibleDependency() {
		return visibleDependency;
	}

	@Override
	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	@Override
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public MetaOperationCollection clone() {
		MetaOperationCollection newObject = new MetaOperationCollection();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setAction(action == null ? null : action.clone());
		newObject.setEnable(enable);
		newObject.setVisible(visible);
		newObject.setEnableDependency(enableDependency);
		newObject.setVisibleDependency(visibleDependency);
		newObject.setIcon(icon);
		newObject.setTag(tag);
		for (KeyPairCompositeObject element : elementMap.values()) {
			newObject.add((KeyPairCompositeObject) element.clone());
		}
		return newObject;
	}

	@Override
	public MetaOperationCollection newInstance() {
		return new MetaOperationCollection();
	}
}
