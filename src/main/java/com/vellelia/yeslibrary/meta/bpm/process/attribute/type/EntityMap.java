/*
 * Two-way lookup between integer codes and names, backed by a HashMap keyed by code. The type
 * classes fill one instance each in a static block and use it for both directions.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

import java.util.HashMap;

public class EntityMap {
	class Entity {
		Integer key;
		String value;
	}

	/**
	 * Keyed by code; a second put with the same code replaces the earlier entry.
	 */
	private HashMap<Integer, Entity> map = new HashMap<Integer, Entity>();

	public void put(Integer type, String value) {
		Entity entity = new Entity();
		entity.key = type;
		entity.value = value;
		map.put(type, entity);
	}

	/**
	 * Direct hash lookup; null when the code was never put.
	 */
	public String formatString(Integer type) {    
		if (map.get(type) != null) {
			return map.get(type).value;
		}
		else {
			return null;
		}
	}

	/**
	 * Scans every entry, so the cost grows with the table size. The value must not be null, since
	 * equalsIgnoreCase is called on it.
	 */
	public Integer parseString(String value) {    
		for (Entity entity : map.values()) {
			if (value.equalsIgnoreCase(entity.value)) {
				return entity.key;
			}
		}
		// Fallback when no name matches, ignoring case.
		return -1;
	}
}
