/*
 * Maps the page load sources UI (1) and DB (2) to names, with NONE (-1) standing for any other
 * value.
 */
package com.vellelia.yeslibrary.common.def;

public class PageLoadType {
	public final static int UI = 1;
	public final static String STR_UI = "UI";
	
	public final static int DB = 2;
	public final static String STR_DB = "DB";
	
	public final static int NONE = -1;
	public final static String STR_NONE = "NONE";
	
	public static int parse(String str) {
		// str must be non-null, because equalsIgnoreCase is called on it. Unknown text returns -1,
		// the same value as NONE.
		int type = -1;
		if (str.equalsIgnoreCase(STR_UI)) {
			return PageLoadType.UI;
		} else if (str.equalsIgnoreCase(STR_DB)) {
			return PageLoadType.DB;
		}
		return type;
	}

	public static String toString(int type) {
		// The result starts at "NONE", so any code other than 1 or 2 renders as "NONE".
		String s = STR_NONE;
		switch (type) {
		case UI:
			s = STR_UI;
			break;
		case DB:
			s = STR_DB;
			break;
		default:
			break;
		}
		return s;
	}

}
