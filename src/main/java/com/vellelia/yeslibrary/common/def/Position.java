/*
 * Maps four layout positioning names to the codes 0 to 3 and back, and treats Static as the
 * default in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class Position {
	public static final int Static = 0;
	public static final String STR_Static = "Static";

	public static final int Relative = 1;
	public static final String STR_Relative = "Relative";

	public static final int Absolute = 2;
	public static final String STR_Absolute = "Absolute";

	public static final int Fixed = 3;
	public static final String STR_Fixed = "Fixed";

	/**
	 * Unmatched or null input falls back to Static (0) rather than to an error code. As a result,
	 * a bad name cannot be told apart from "Static".
	 */
	public static int parse(String strPos) {
		int position = Position.Static;

		if (Position.STR_Static.equalsIgnoreCase(strPos)) {
			position = Position.Static;
		} else if (Position.STR_Relative.equalsIgnoreCase(strPos)) {
			position = Position.Relative;
		} else if (Position.STR_Absolute.equalsIgnoreCase(strPos)) {
			position = Position.Absolute;
		} else if (Position.STR_Fixed.equalsIgnoreCase(strPos)) {
			position = Position.Fixed;
		}
		return position;
	}

	/**
	 * Codes outside 0 to 3 hit the default branch and return null.
	 */
	public static String toString(int position) {
		String strPos = null;
		switch (position) {
		case Position.Static:
			strPos = Position.STR_Static;
			break;
		case Position.Relative:
			strPos = Position.STR_Relative;
			break;
		case Position.Absolute:
			strPos = Position.STR_Absolute;
			break;
		case Position.Fixed:
			strPos = Position.STR_Fixed;
			break;
		default:
			break;
		}
		return strPos;
	}
}
