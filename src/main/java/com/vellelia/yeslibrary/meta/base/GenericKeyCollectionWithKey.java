package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.common.struct.StringLinkedHashMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * 可以命名的集合
 */
public abstract class GenericKeyCollectionWithKey<T extends KeyPairMetaObject> extends KeyPairMetaObject implements Iterable<T> {

	private StringLinkedHashMap<T> elementMap = null;

	public GenericKeyCollectionWithKey() {
		super();
		elementMap = new StringLinkedHashMap<T>();
	}

	/**
	 * Unlike GenericKeyCollection.add, returns nothing; an element with an existing key replaces
	 * the stored one.
	 */
	public void add(T element) {
		elementMap.put(element.getKey(), element);
	}

	public int size() {
		return elementMap.size();
	}

	public void remove(String key) {
		elementMap.remove(key);
	}

	public void clear() {
		elementMap.clear();
	}

	@SuppressWarnings("unchecked")
	public T get(String key) {
		return elementMap.get(key);
	}

	@Override
	public Iterator<T> iterator() {
		return elementMap.values().iterator();
	}

	public Iterator<Map.Entry<String, T>> entryIterator() {
		return elementMap.entrySet().iterator();
	}

	public boolean containsKey(String key) {
		return elementMap.containsKey(key);
	}

	/**
	 * Because this is true, preProcessMetaObject on this collection needs an action registered
	 * under its tag, or it throws MetaException.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		Iterator<Map.Entry<String, T>> itEntry = elementMap.entrySet().iterator();
		Map.Entry<String, T> entry = null;
		T element = null;
		while (itEntry.hasNext()) {
			entry = itEntry.next();
			element = entry.getValue();
			if (!element.isAutoGen()) {
				Object childNode = env.prepare(element, node);
				element.traversal(env, doc, childNode, flag, runType);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericKeyCollectionWithKey<T> newObject = (GenericKeyCollectionWithKey<T>) this.newInstance();
		Iterator<Map.Entry<String, T>> itEntry = elementMap.entrySet().iterator();
		Map.Entry<String, T> entry = null;

		while (itEntry.hasNext()) {
			entry = itEntry.next();
			newObject.add((T) entry.getValue().clone());
		}
		return newObject;
	}

	@Override
	public void forEach(Consumer<? super T> action) {

	}

	@Override
	public Spliterator<T> spliterator() {
		return null;
	}

	/**
	 * Returns the map's values in insertion order, the same sequence iterator() yields.
	 */
	public Collection<T> items() {
		return elementMap.values();
	}
}
