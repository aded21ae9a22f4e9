/*
 * Holds DictMemInstance objects keyed by their item key, lower-cased on both add and get so
 * lookups ignore case.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class DictMemCache {
	private HashMap<String, DictMemInstance> instanceMap = null;
	
	public DictMemCache() {
		instanceMap = new HashMap<>();
	}
	
	public void add(DictMemInstance instance) {
		instanceMap.put(instance.getItemKey().toLowerCase(), instance);
	}
	
	public DictMemInstance get(String itemKey) {
		return instanceMap.get(itemKey.toLowerCase());
	}
}
