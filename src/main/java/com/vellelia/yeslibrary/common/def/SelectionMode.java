/*
 * Converts grid selection modes Cell (1), Row (2) and Range (3) to names and back. Unlike its
 * sibling classes, parsing here is case-sensitive.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectionMode {
	public static final int CELL = 1;
	public static final String STR_CELL = "Cell";

	public static final int ROW = 2;
	public static final String STR_ROW = "Row";

	public static final int RANGE = 3;
	public static final String STR_RANGE = "Range";

	/**
	 * Uses equals, not equalsIgnoreCase, so "Row" gives 2 but "row" gives -1; null also gives -1.
	 */
	public static int parse(String s) {
		int iSelectionMode = -1;

		if (STR_CELL.equals(s)) {
			iSelectionMode = CELL;
		} else if (STR_ROW.equals(s)) {
			iSelectionMode = ROW;
		} else if (STR_RANGE.equals(s)) {
			iSelectionMode = RANGE;
		}

		return iSelectionMode;
	}

	/**
	 * Codes other than 1 to 3 give an empty string, not null.
	 */
	public static String toString(int iSelectionMode) {
		String s = "";
		switch (iSelectionMode) {
		case CELL:
			s = STR_CELL;
			break;
		case ROW:
			s = STR_ROW;
			break;
		case RANGE:
			s = STR_RANGE;
			break;
		}

		return s;
	}
}
