/*
 * Holds the key-to-text entries of one section; putting an existing key replaces its text, and an
 * unknown key yields null.
 */
package com.vellelia.yeslibrary.i18n;

import java.util.HashMap;

public class StringSelection {
	private final HashMap<String, String> stringMap;
 
	public StringSelection() {
		this.stringMap = new HashMap<>();
	}
	
	public void putString(String key, String content) {
		this.stringMap.put(key, content);
	}
	
	public String getString(String key) {
		return this.stringMap.get(key);
	}
}
