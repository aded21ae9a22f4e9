/*
 * Converts selection edit modes Pop (0), Dialog (1) and Sideslip (2) to names and back. Here
 * format plays the role that toString has in the sibling classes.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectEditType {

	public static final int POP = 0;
	public static final String STR_POP = "Pop";
	
	public static final int DIALOG = 1;
	public static final String STR_DIALOG = "Dialog";
	
	public static final int SIDESLIP = 2;
	public static final String STR_SIDESLIP = "Sideslip";
	
	/**
	 * Codes outside 0 to 2 reach the default branch and return null.
	 */
	public static String format(int editType) {
		String strEditType = null;
		switch (editType) {
		case POP:
			strEditType = STR_POP;
			break;
		case DIALOG:
			strEditType = STR_DIALOG;
			break;
		case SIDESLIP:
			strEditType = STR_SIDESLIP;
			break;
		default:
			break;			
		}
		return strEditType;
	}
	
	/**
	 * Matching ignores case, so "dialog" gives 1; null or unmatched input gives -1.
	 */
	public static int parse(String strEditType) {
		int editType = -1;
		if (STR_POP.equalsIgnoreCase(strEditType)) {
			editType = POP;
		} else if (STR_DIALOG.equalsIgnoreCase(strEditType)) {
			editType = DIALOG;
		} else if (STR_SIDESLIP.equalsIgnoreCase(strEditType)) {
			editType = SIDESLIP;
		}
		return editType;
	}
}
