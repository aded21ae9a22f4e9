/*
 * Converts tab modes, Fixed (0) and Scrollable (1), between text and int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TabMode {
	public static final int Fixed = 0;
	public static final String STR_Fixed = "Fixed";
	
	public static final int Scrollable = 1;
	public static final String STR_Scrollable = "Scrollable";
	
	
	/**
	 * Matching ignores case; null or unknown text gives -1.
	 */
	public static int parse(String str) {
		int mode = -1;
		if ("Fixed".equalsIgnoreCase(str)) {
			mode = Fixed;
		} else if ("Scrollable".equalsIgnoreCase(str)) {
			mode = Scrollable;
		}
		return mode;
	}
	
	/**
	 * Unknown codes, such as parse's -1, give an empty string.
	 */
	public static String toString(int mode) {
		String str = "";
		switch (mode) {
		case Fixed:
			str = "Fixed";
			break;
			
		case Scrollable:
			str = "Scrollable";
			break;

		default:
			break;
		}
		return str;
	}

}
