/*
 * LinkedHashMap keyed by String that keeps insertion order, with a static factory that infers the
 * value type.
 */
package com.vellelia.yeslibrary.common.struct;

import java.util.LinkedHashMap;

public class StringLinkedHashMap<V> extends LinkedHashMap<String, V>{
	private static final long serialVersionUID = 1L;
	 
	public static <V> StringLinkedHashMap<V> newInstance(){
		return new StringLinkedHashMap<V>();
	}
}
