/*
 * Converts the orientation codes Horizontal (0) and Vertical (1) to and from their names.
 */
package com.vellelia.yeslibrary.common.def;

public class OrientationType {
	public final static int Horizontal = 0;
	public final static String STR_Horizontal = "Horizontal";

	public final static int Vertical = 1;
	public final static String STR_Vertical = "Vertical";

	public static int parse(String str) {
		// Matching ignores case; null or other text yields -1.
		int type = -1;
		if (STR_Horizontal.equalsIgnoreCase(str)) {
			type = Horizontal;
		} else if (STR_Vertical.equalsIgnoreCase(str)) {
			type = Vertical;
		}
		return type;
	}

	public static String toString(int type) {
		// Any other code returns "".
		String s = "";
		switch (type) {

		case Horizontal:
			s = STR_Horizontal;
			break;
		case Vertical:
			s = STR_Vertical;
			break;
		default:
			break;
		}
		return s;
	}	
	
}
