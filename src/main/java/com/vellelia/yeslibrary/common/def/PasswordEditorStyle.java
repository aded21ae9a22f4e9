/*
 * Maps the password editor styles Normal, Box and Underline (0..2) between ints and names. format
 * goes from int to name, and parse goes the other way.
 */
package com.vellelia.yeslibrary.common.def;

public class PasswordEditorStyle {
	public final static int NORMAL = 0;
	public final static String STR_NORMAL = "Normal";

	public final static int BOX = 1;
	public final static String STR_BOX = "Box";

	public final static int UNDERLINE = 2;
	public final static String STR_UNDERLINE = "Underline";

	public static String format(int type) {
		// Unknown codes return null.
		String s = null;
		switch (type) {
		case NORMAL:
			s = STR_NORMAL;
			break;
		case BOX:
			s = STR_BOX;
			break;
		case UNDERLINE:
			s = STR_UNDERLINE;
			break;
		default:
			break;
		}
		return s;
	}

	public static int parse(String str) {
		// Case is ignored, so "BOX" gives 1. Null or unknown text gives -1.
		int type = -1;
		if (STR_NORMAL.equalsIgnoreCase(str)) {
			type = PasswordEditorStyle.NORMAL;
		} else if (STR_BOX.equalsIgnoreCase(str)) {
			type = PasswordEditorStyle.BOX;
		} else if (STR_UNDERLINE.equalsIgnoreCase(str)) {
			type = PasswordEditorStyle.UNDERLINE;
		}
		return type;
	}
}
