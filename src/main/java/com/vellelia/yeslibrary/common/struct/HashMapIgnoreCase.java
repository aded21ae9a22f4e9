/*
 * Every lookup, insert and removal upper-cases the key before it reaches HashMap, so "abc" and
 * "ABC" share one entry; a null key stays null. putAll goes through put, so copied keys are
 * normalised too.
 */
package com.vellelia.yeslibrary.common.struct;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * String-keyed map whose keys match ignoring case. Keys are stored upper-cased.
 */
public class HashMapIgnoreCase<V> extends HashMap<String, V> {

	private static final long serialVersionUID = 1L;

	private static String normalize(Object key) {
		// Locale.ROOT keeps the upper-casing the same under any default locale.
		return key == null ? null : key.toString().toUpperCase(Locale.ROOT);
	}

	@Override
	public V get(Object key) {
		return super.get(normalize(key));
	}

	@Override
	public V put(String key, V value) {
		return super.put(normalize(key), value);
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(normalize(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(normalize(key));
	}

	@Override
	public void putAll(Map<? extends String, ? extends V> map) {
		for (Map.Entry<? extends String, ? extends V> entry : map.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}
}
