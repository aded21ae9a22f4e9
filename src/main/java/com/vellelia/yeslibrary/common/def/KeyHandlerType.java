/*
 * Maps the single key handler name Back to code 4 and back. format returns null for any other
 * code, and parse, which ignores case, returns -1 for any other string.
 */
package com.vellelia.yeslibrary.common.def;

public class KeyHandlerType {
	public static final int BACK = 4;
	public static final String STR_BACK = "Back";

	public static String format(int type) {
		String str = null;
		switch (type) {
		case BACK:
			str = STR_BACK;
			break;
		default:
			break;
		}
		return str;
	}

	public static int parse(String str) {
		int type = -1;
		if (STR_BACK.equalsIgnoreCase(str)) {
			type = BACK;
		} 
		return type;
	}

}
