/*
 * Holds one table key and a map from original field names to referenced field names, which is
 * filled pair by pair through add or replaced whole through setKeySet.
 */
package com.vellelia.yeslibrary.meta.datamap.calculate;

import java.util.HashMap;

public class RefFieldMap {
	private String tableKey = "";
	private HashMap<String, String> keySet = new HashMap<String, String>();
	public RefFieldMap(String tableKey){
		this.tableKey = tableKey;
	}
	/**
	 * Returns the live map rather than a copy, so changes the caller makes show up here.
	 */
	public HashMap<String, String> getKeySet() {
		return keySet;
	}
	public void setKeySet(HashMap<String, String> keySet) {
		this.keySet = keySet;
	}
	/**
	 * A repeated orgField replaces its earlier refField, because the map keeps one value per key.
	 */
	public void add(String orgField, String refField){
		this.keySet.put(orgField, refField);
	}
	
	public String getTableKey() {
		return tableKey;
	}
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	
}
