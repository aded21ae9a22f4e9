/*
 * Maps slide positions between their text names and int codes, in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class SlidingPositionType {
	public static final String RIGHT_STR = "Right";
	public static final String LEFT_STR = "Left";

	public static final int RIGHT = 1;
	public static final int LEFT = 2;
	
	/**
	 * Matching ignores case; null or any other text gives -1.
	 */
	public static int parse(String str) {
		int type = -1;
		
		if (RIGHT_STR.equalsIgnoreCase(str)) {
			type = RIGHT;
		} else if (LEFT_STR.equalsIgnoreCase(str)) {
			type = LEFT;
		}
		
		return type;
	}
	
	/**
	 * Codes other than RIGHT or LEFT give an empty string, not null.
	 */
	public static String format(int type) {
		String str = "";
		switch (type) {
		case RIGHT:
			str = RIGHT_STR;
			break;
		case LEFT:
			str = LEFT_STR;
			break;
			
		default:
			break;
		}
		
		return str;
	}
}
