/*
 * Groups MemItem entries under one item key, indexed by each item's OID, so adding an item with an
 * OID already present replaces the earlier item.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import java.util.HashMap;

public class DictMemInstance {
	private String itemKey = null;
	public HashMap<Long, MemItem> itemMap= null;

	public DictMemInstance(String itemKey) {
		this.itemKey = itemKey;
		this.itemMap = new HashMap<>();
	}

	public String getItemKey() {
		return itemKey;
	}

	public void add(MemItem item) {
		itemMap.put(item.getOID(), item);
	}

	public MemItem get(long OID) {
		return itemMap.get(OID);
	}
}
