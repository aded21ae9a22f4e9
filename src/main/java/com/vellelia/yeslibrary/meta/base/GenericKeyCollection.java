/*
 * Keyed, insertion-ordered collection that is itself a meta node. Elements are stored by their
 * getKey() value in a StringLinkedHashMap. Iteration, positional get and the walk all follow that
 * map's order. During traversal, its entries are walked after its own action and before its listed
 * children.
 */
package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.common.struct.StringLinkedHashMap;

import java.util.Iterator;
import java.util.Map;

public abstract class GenericKeyCollection<T extends KeyPairMetaObject> extends AbstractMetaObject implements Iterable<T>{
	
	protected StringLinkedHashMap<T> elementMap = null;
	
	public GenericKeyCollection(){
		super();
		elementMap = new StringLinkedHashMap<T>();
	}
	
	/**
	 * An element whose key is already present replaces the stored one, so size does not grow.
	 */
	public T add(T element){
		elementMap.put(element.getKey(), element);
		return element;
	}
	
	public void remove(String key){
		elementMap.remove(key);
	}
	
	@SuppressWarnings("unchecked")
	public T get(String key){
		return elementMap.get(key);
	}
	
	public boolean containsKey(String key) {
		return elementMap.containsKey(key);
	}
	
	@Override
	public Iterator<T> iterator(){
		return elementMap.values().iterator();
	}
	
	public Iterator<Map.Entry<String,T>> entryIterator(){
		return elementMap.entrySet().iterator();
	}
	
	public int size(){
		return elementMap.size();
	}
	
	public boolean isEmpty(){
		return elementMap.isEmpty();
	}
	
	/**
	 * Copies all values into a new array on each call. index must lie in 0 to size()-1; for
	 * example, index 2 of three elements returns the last one in iteration order.
	 */
	public T get(int index){
		return (T)elementMap.values().toArray()[index];
	}
	
	@SuppressWarnings("unchecked")
	public T first(){
		return elementMap.entrySet().iterator().next().getValue();
	}
	
	public void clear(){
		elementMap.clear();
	}
	
	/**
	 * Entries whose isAutoGen is true are skipped. Every other entry gets its node from
	 * env.prepare against this collection's node and is walked recursively.
	 */
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		Iterator<Map.Entry<String,T>> itEntry = elementMap.entrySet().iterator();
		Map.Entry<String,T> entry = null;
		T element = null;
		while(itEntry.hasNext()){
			entry = itEntry.next();
			element = entry.getValue();
			if(!element.isAutoGen()){
				Object childNode = env.prepare(element, node);
				element.traversal(env, doc, childNode, flag, runType);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericKeyCollection<T> newObject = (GenericKeyCollection<T>) this.newInstance();
		Iterator<Map.Entry<String,T>> it = elementMap.entrySet().iterator();
		Map.Entry<String,T> entry = null;
		while(it.hasNext()){
			entry = it.next();
			newObject.add((T)entry.getValue().clone());
		}
		return newObject;
	}
}
