/*
 * Converts vertical alignment names to and from the matching Android Gravity constants, so parsed
 * values are Gravity bits rather than small sequential codes.
 */
package com.vellelia.yeslibrary.common.def;

import android.view.Gravity;

public class VAlignment {
	public final static int TOP = Gravity.TOP;
	public final static String STR_TOP = "Top";
	public final static int CENTER = Gravity.CENTER_VERTICAL;
	public final static String STR_CENTER = "Center";
	public final static int BOTTOM = Gravity.BOTTOM;
	public final static String STR_BOTTOM = "Bottom";

	/**
	 * Matching ignores case; null or unknown text gives -1.
	 */
	public static int parse(String value) {
		int result = -1;
		if ("Top".equalsIgnoreCase(value)) {
			result = TOP;
		} else if ("Center".equalsIgnoreCase(value)) {
			result = CENTER;
		} else if ("Bottom".equalsIgnoreCase(value)) {
			result = BOTTOM;
		}
		return result;
	}

	/**
	 * The value must equal TOP, CENTER_VERTICAL or BOTTOM exactly; a gravity that also carries
	 * other bits, such as a horizontal flag, gives null.
	 */
	public static String toString(int align) {
		String text = null;
		switch (align) {
		case TOP:
			text = STR_TOP;
			break;
		case CENTER:
			text = STR_CENTER;
			break;
		case BOTTOM:
			text = STR_BOTTOM;
			break;
		}
		return text;
	}
}
