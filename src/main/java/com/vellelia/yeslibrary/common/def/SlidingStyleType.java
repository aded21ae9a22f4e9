/*
 * Converts slide styles between text names and int codes 1 to 3; parse and format are inverses for
 * the three known values.
 */
package com.vellelia.yeslibrary.common.def;

public class SlidingStyleType {
	public static final String SLIDING_STR = "Sliding";
	public static final String DRAWER_STR = "Drawer";
	public static final String TOGGLE_STR = "Toggle";

	public static final int SLIDING = 1;
	public static final int DRAWER = 2;
	public static final int TOGGLE = 3;
	
	/**
	 * Matching ignores case, so "drawer" gives 2, while null or unknown text gives -1.
	 */
	public static int parse(String str) {
		int type = -1;
		
		if (SLIDING_STR.equalsIgnoreCase(str)) {
			type = SLIDING;
		} else if (DRAWER_STR.equalsIgnoreCase(str)) {
			type = DRAWER;
		} else if (TOGGLE_STR.equalsIgnoreCase(str)) {
			type = TOGGLE;
		}
		
		return type;
	}
	
	/**
	 * Unknown codes, including the -1 from parse, give an empty string.
	 */
	public static String format(int type) {
		String str = "";
		switch (type) {
		case SLIDING:
			str = SLIDING_STR;
			break;
		case DRAWER:
			str = DRAWER_STR;
			break;
		case TOGGLE:
			str = TOGGLE_STR;
			break;

		default:
			break;
		}
		
		return str;
	}
}
