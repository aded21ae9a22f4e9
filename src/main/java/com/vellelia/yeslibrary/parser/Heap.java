package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.parser.base.IHeap;

import java.util.HashMap;

/**
 * Variables declared by a script (var), keyed by name; names are case-sensitive.
 */
public class Heap implements IHeap, Cloneable {
	private HashMap<String, Object> variables = new HashMap<String, Object>();

	@Override
	public Object getVariable(String key) {
		return this.variables.get(key);
	}

	@Override
	public boolean containVariable(String key) {
		return this.variables.containsKey(key);
	}

	/**
	 * Adds the variable or replaces its value.
	 */
	public void addVariable(String key, Object value) {
		this.variables.put(key, value);
	}

	/**
	 * The map is copied; the values themselves are shared.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Heap clone() {
		Heap heap = new Heap();
		heap.variables = (HashMap<String, Object>) this.variables.clone();
		return heap;
	}
}
