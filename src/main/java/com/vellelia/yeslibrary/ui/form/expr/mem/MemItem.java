/*
 * Stores named values of any type for a single OID; contains tells a key mapped to null apart from
 * an absent key, which get alone cannot.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class MemItem {
	private long OID = -1L;
	private HashMap<String, Object> valueMap = null;

	public MemItem(long OID) {
		this.OID = OID;
		this.valueMap = new HashMap<>();
	}

	public long getOID() {
		return OID;
	}

	public boolean contains(String key) {
		return valueMap.containsKey(key);
	}

	public void put(String key, Object value) {
		valueMap.put(key, value);
	}

	public Object get(String key) {
		return valueMap.get(key);
	}
}
