package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Elements are kept in the order they are added; nothing is looked up by key.
 */
public abstract class GenericNoKeyCollection<T extends AbstractMetaObject> extends AbstractMetaObject implements Iterable<T> {

	protected List<T> elementList = null;

	public GenericNoKeyCollection() {
		super();
		elementList = new ArrayList<T>();
	}

	public T add(T element) {
		elementList.add(element);
		return element;
	}

	public T get(int index) {
		return elementList.get(index);
	}

	public int size() {
		return elementList.size();
	}

	public boolean isEmpty() {
		return elementList.isEmpty();
	}

	/**
	 * Same as isEmpty.
	 */
	public boolean empty() {
		return elementList.isEmpty();
	}

	public void clear() {
		elementList.clear();
	}

	@Override
	public Iterator<T> iterator() {
		return elementList.iterator();
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		for (T element : elementList) {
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
		for (T element : elementList) {
			newObject.add((T) element.clone());
		}
		return newObject;
	}
}
