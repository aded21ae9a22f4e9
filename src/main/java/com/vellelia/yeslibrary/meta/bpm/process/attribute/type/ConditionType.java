/*
 * Named integer codes for a condition kind, each paired with a display name in a shared EntityMap.
 * formatString maps a code to its name and parseString maps a name back to its code.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class ConditionType {
	public static final int NONE = -1;
	public static final String STR_NONE = "None";
	public static final int NUMBER = 0;
	public static final String STR_NUMBER = "Number";
	public static final int PROPORTION = 1;
	public static final String STR_PROPORTION = "Proportion";
	public static final int CUSTOM = 2;
	public static final String STR_CUSTOM = "Custom";

	/**
	 * Filled once by the static block below, before any formatString or parseString call can run.
	 */
	static EntityMap map = new EntityMap();

	static {
		map.put(NONE, STR_NONE);
		map.put(NUMBER, STR_NUMBER);
		map.put(PROPORTION, STR_PROPORTION);
		map.put(CUSTOM, STR_CUSTOM);
	}

	public static String formatString(Integer type) {
		// Returns null for a code with no entry, e.g. formatString(5).
		return map.formatString(type);
	}

	public static Integer parseString(String value) {
		// Matching ignores case: parseString("proportion") gives 1; an unknown name gives -1,
		// which equals NONE.
		return map.parseString(value);
	}
}
