/*
 * Base for every node in the meta tree: it drives the tree walk, optional pre-load actions and a
 * lazily created string attribute map. traversal looks up the action the IMetaEnv registers under
 * the node's tag and runs it on this node. It then walks keyed collection entries through
 * traversalCollectionObjects, and finally the children that getChildMetaObjects lists. Before
 * recursing into each child, env.prepare turns the parent's node into that child's node.
 */
package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractMetaObject implements JSONSerializable {

	/**
	 * Null until the first addAttribute or attIterator call, so getAttribute returns null both for
	 * an unset key and for a node that never had attributes.
	 */
	protected StringHashMap<String> attributeMap = null;
	
	/**
	 * getChildMetaObjects may add single meta objects or ArrayLists of them to the list. Null
	 * entries are skipped, and entries of any other type are ignored.
	 */
	protected void traversalChildMetaObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		LinkedList<Object> list = new LinkedList<Object>(); 
		this.getChildMetaObjects(list);
		Iterator<Object> itChild = list.iterator();
		Object childObject = null;
		while(itChild.hasNext()) {
			childObject = itChild.next();
			if(childObject != null) {
				if (childObject instanceof AbstractMetaObject) {
					AbstractMetaObject childMetaObject = (AbstractMetaObject) childObject;
					Object childNode = env.prepare(childMetaObject, node);
					childMetaObject.traversal(env,doc,childNode, flag, runType);
				} else if (childObject instanceof ArrayList) {
					ArrayList<?> items = (ArrayList<?>) childObject;
					AbstractMetaObject childMetaObject;
					Object childNode;
					for (Iterator<?> itItem = items.iterator(); itItem.hasNext();) {
						Object tmpItem = itItem.next();
						// Each list item is cast straight to AbstractMetaObject, so such a list
						// must hold only meta objects.
						childMetaObject = (AbstractMetaObject) tmpItem;
						childNode = env.prepare(childMetaObject, node);
						childMetaObject.traversal(env, doc, childNode, flag, runType);
					}
				}
			}
		}
	}

	/**
	 * Does nothing here; keyed collections override it so their entries are walked after this
	 * node's action and before its listed children.
	 */
	protected void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {}

	public void traversal(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		IMetaAction<AbstractMetaObject> action = env.getAction(this.getTagName());
		// The missing-action check comes before any processing, so a node with no action
		// registered for its tag stops the walk with NO_ACTION_DEFINED and none of its subtree is
		// visited.
		if (null == action) {
			throw new MetaException(MetaException.NO_ACTION_DEFINED, new ErrorInfo(R.string.NoActionDefined, Arrays.asList(this.getTagName())));
		}
		// Pre-order walk: this node's action runs first, then the collection entries, then the
		// listed children.
		action.process(doc, node, this, flag, runType);
		this.traversalCollectionObjects(env, doc, node, flag, runType);
		this.traversalChildMetaObjects(env, doc, node, flag, runType);
	}

	/**
	 * Used while building the tree; only when needPreLoad returns true does it look up and run
	 * this node's action, failing as traversal does when none is registered. Children are not
	 * visited here.
	 */
	public void preProcessMetaObject(IMetaEnv env,Object doc, Object node, Object flag, int runType) throws MetaException {
		if(this.needPreLoad()) {
			IMetaAction<AbstractMetaObject> action = env.getAction(this.getTagName());
			if (null == action) {
				throw new MetaException(MetaException.NO_ACTION_DEFINED, new ErrorInfo(R.string.NoActionDefined, Arrays.asList(this.getTagName())));
			}
			action.process(doc, node, this, flag, runType);
		}
	}
	
	public abstract void getChildMetaObjects(LinkedList<Object> list);
	
	public abstract String getTagName();	
	
	public abstract AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException;

	public boolean needPreLoad() {
		return false;
	}
	
	public boolean isStandaloneNode() {
		return true;
	}
	
	public boolean isAutoGen() {
		return false;
	}
	
	public abstract AbstractMetaObject clone();
	
	public abstract AbstractMetaObject newInstance();

	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException{}

	/**
	 * Appends the array's non-null items in order. For example, items {a, null, b} add a then b.
	 */
	public void addAll(LinkedList<Object> list, Object[] items) {
		Object item = null;
		int length = items.length;
		for(int i = 0;i<length;i++) {
			item = items[i];
			if(item != null) {
				list.add(item);
			}
		}
	}
	
	/**
	 * Same filtering as addAll, but takes the items as varargs so they can be passed one by one.
	 */
	public void addAll2(LinkedList<Object> list, Object ... items) {
		Object item = null;
		int length = items.length;
		for(int i = 0;i<length;i++) {
			item = items[i];
			if(item != null) {
				list.add(item);
			}
		}
	}

	public void addAttribute(String key, String value) {
		if (attributeMap == null) {
			attributeMap = new StringHashMap<String>();
		}
		attributeMap.put(key, value);
	}

	public String getAttribute(String key) {
		if (attributeMap == null) {
			return null;
		}
		return attributeMap.get(key);
	}

	/**
	 * Creates the map when absent, so callers always get an iterator, which is empty for a node
	 * without attributes.
	 */
	public Iterator<Map.Entry<String, String>> attIterator() {
		if (attributeMap == null) {
			attributeMap = new StringHashMap<String>();
		}
		return attributeMap.entrySet().iterator();
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		return null;
	}

	@Override
	public void fromJSON(JSONObject jsonObject) throws SerializationException, JSONException {
		
	}
}
