/*
 * HashMap keyed by String, with a factory and a clone typed to the subclass.
 */
package com.vellelia.yeslibrary.common.struct;

import java.util.HashMap;

public class StringHashMap<V> extends HashMap<String, V>{
	private static final long serialVersionUID = 1L;
	
	public static <V> StringHashMap<V> newInstance(){
		return new StringHashMap<V>();
	}
	
	/**
	 * super.clone is a shallow copy, so keys and values are shared with the original.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public StringHashMap<V> clone() {
		return (StringHashMap<V>) super.clone();
	}
}
