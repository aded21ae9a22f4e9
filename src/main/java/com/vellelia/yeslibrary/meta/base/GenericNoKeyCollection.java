package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Elements are kept in the order they are added; nothing is looked up by key. It is a
 * KeyPairMetaObject only so that GenericNoKeyCollectionWithKey can share this body; here the key
 * is null and nothing is read ahead.
 */
public abstract class GenericNoKeyCollection<T extends AbstractMetaObject> extends KeyPairMetaObject implements Iterable<T> {

	protected List<T> elementArray = null;

	public GenericNoKeyCollection() {
		super();
		elementArray = new ArrayList<T>();
	}

	public T add(T element) {
		elementArray.add(element);
		return element;
	}

	public T get(int index) {
		return elementArray.get(index);
	}

	public int size() {
		return elementArray.size();
	}

	public boolean isEmpty() {
		return elementArray.isEmpty();
	}

	/**
	 * Same as isEmpty.
	 */
	public boolean empty() {
		return elementArray.isEmpty();
	}

	public void clear() {
		elementArray.clear();
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public boolean needPreLoad() {
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		return elementArray.iterator();
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		for (T element : elementArray) {
			if (!element.isAutoGen()) {
				Object childNode = env.prepare(element, node);
				element.traversal(env, doc, childNode, flag, runType);
			}
		}
	}

	/**
	 * Needs newInstance to return an empty collection of the same class; every element is cloned
	 * into it in order.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericNoKeyCollection<T> newObject = (GenericNoKeyCollection<T>) this.newInstance();
		for (T element : elementArray) {
			newObject.add((T) element.clone());
		}
		return newObject;
	}
}
