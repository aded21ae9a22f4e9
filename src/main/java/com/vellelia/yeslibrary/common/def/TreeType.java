package com.vellelia.yeslibrary.common.def;

public class TreeType {
	public static final String STR_NONE = "None";
	public final static int None = -1;

	public final static String STR_DICT = "Dict";
	public final static int DICT = 0;

	public final static String STR_CUSTOM = "Custom";
	public final static int CUSTOM = 1;
	
	/**
	 * Matches give DICT or CUSTOM. "None" is not matched, but it still yields -1, which equals
	 * None.
	 */
	public static int parse(String str) {
		int type = -1;
		if ("Dict".equalsIgnoreCase(str)) {
			type = DICT;
		} else if ("Custom".equalsIgnoreCase(str)) {
			type = CUSTOM;
		}
		return type;
	}

	/**
	 * -1 formats as "None". Any other unknown code gives an empty string.
	 */
	public static String toString(int type) {
		String str = "";
		switch (type) {
		case None:
			str = "None";
			break;
		case DICT:
			str = "Dict";
			break;
		case CUSTOM:
			str = "Custom";
			break;
		default:
			break;
		}
		return str;
	}
}
