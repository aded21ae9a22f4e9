/*
 * Converts sub-detail link kinds, Parent (1) and Foreign (2), between text and int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class SubDetailLinkType {
	public static final String STR_Parent = "Parent";
	public static final int PARENT = 1;
	public static final String STR_Foreign = "Foreign";
	public static final int FOREIGN = 2;
	
	/**
	 * A match returns at once; null or unknown text falls through to -1.
	 */
	public static int parse(String str) {
		int type = -1;
		if (STR_Parent.equalsIgnoreCase(str)) {
			return PARENT;
		} else if (STR_Foreign.equalsIgnoreCase(str)) {
			return FOREIGN;
		}
		return type;
	}
	
	/**
	 * Codes other than 1 or 2 give an empty string.
	 */
	public static String toString(int type) {
		String str = "";
		switch (type) {
		case PARENT:
			str = STR_Parent;
			break;
		case FOREIGN:
			str = STR_Foreign;
		default:
			break;
		}
		return str;
	}

}
