/*
 * Converts selection display styles Pop (0), Tag (1), Tiled (2) and DropDown (-2) to names and
 * back. DropDown uses -2 so that it stays distinct from the -1 that parse returns on failure.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectStyle {
	
	public static final int POP = 0;
	public static final String STR_POP = "Pop";
	
	public static final int TAG = 1;
	public static final String STR_TAG = "Tag";
	
	public static final int TILED = 2;
	public static final String STR_TILED = "Tiled";
	
	public static final int DROPDOWN = -2;
	public static final String STR_DROPDOWN = "DropDown";
	
	/**
	 * Accepts the four defined codes, including -2; anything else returns null.
	 */
	public static String format(int selectType) {
		String strSelectType = null;
		switch (selectType) {
		case POP:
			strSelectType = STR_POP;
			break;
		case TAG:
			strSelectType = STR_TAG;
			break;
		case TILED:
			strSelectType = STR_TILED;
			break;
		case DROPDOWN:
			strSelectType = STR_DROPDOWN;
			break;
		default:
			break;			
		}
		return strSelectType;
	}
	
	/**
	 * Case-insensitive; "dropdown" gives -2, and null or unmatched input gives -1.
	 */
	public static int parse(String strSelectType) {
		int selectType = -1;
		if (STR_POP.equalsIgnoreCase(strSelectType)) {
			selectType = POP;
		} else if (STR_TAG.equalsIgnoreCase(strSelectType)) {
			selectType = TAG;
		} else if (STR_TILED.equalsIgnoreCase(strSelectType)) {
			selectType = TILED;
		} else if (STR_DROPDOWN.equalsIgnoreCase(strSelectType)) {
			selectType = DROPDOWN;
		}
		return selectType;
	}
}
