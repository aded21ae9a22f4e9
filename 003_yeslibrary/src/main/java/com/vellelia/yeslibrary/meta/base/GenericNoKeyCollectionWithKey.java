package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection that has a key of its own, so it can sit inside a keyed collection.
 */
public abstract class GenericNoKeyCollectionWithKey<T extends AbstractMetaObject> extends KeyPairMetaObject implements Iterable<T> {

	protected List<T> elementList = null;

	public GenericNoKeyCollectionWithKey() {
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

	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericNoKeyCollectionWithKey<T> newObject = (GenericNoKeyCollectionWithKey<T>) this.newInstance();
		for (T element : elementList) {
			newObject.add((T) element.clone());
		}
		return newObject;
	}
}
