/*
 * Converts overflow scroll names Visible, Scroll, Hidden and Auto to the codes 0 to 3 and back.
 * When parsing, Visible is the fallback.
 */
package com.vellelia.yeslibrary.common.def;

public class ScrollType {
	public static final int Visible = 0;
	public static final String STR_Visible = "Visible";

	public static final int Scroll = 1;
	public static final String STR_Scroll = "Scroll";

	public static final int Hidden = 2;
	public static final String STR_Hidden = "Hidden";

	public static final int Auto = 3;
	public static final String STR_Auto = "Auto";

	/**
	 * Null or unknown text returns Visible (0), so a bad value cannot be told apart from
	 * "Visible".
	 */
	public static int parse(String strScroll) {
		int scrollType = Visible;

		if (STR_Visible.equalsIgnoreCase(strScroll)) {
			scrollType = Visible;
		} else if (STR_Scroll.equalsIgnoreCase(strScroll)) {
			scrollType = Scroll;
		} else if (STR_Hidden.equalsIgnoreCase(strScroll)) {
			scrollType = Hidden;
		} else if (STR_Auto.equalsIgnoreCase(strScroll)) {
			scrollType = Auto;
		}
		
		return scrollType;
	}

	/**
	 * Codes outside 0 to 3 return null. This differs from parse, which never fails.
	 */
	public static String toString(int scrollType) {
		String strScrollType = null;
		switch (scrollType) {
		case Visible:
			strScrollType = STR_Visible;
			break;
		case Scroll:
			strScrollType = STR_Scroll;
			break;
		case Hidden:
			strScrollType = STR_Hidden;
			break;
		case Auto:
			strScrollType = STR_Auto;
			break;
		}
		return strScrollType;
	}
}
