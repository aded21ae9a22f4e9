/*
 * Converts table row styles, List (0) and Tiled (1), between text and int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TableRowStyle {
	public final static int List = 0;
	public final static String STR_List = "List";
	public final static int Tiled = 1;
	public final static String STR_Tiled = "Tiled";

	/**
	 * Matching ignores case; unknown or null text gives -1.
	 */
	public static int parse(String value) {
		int result = -1;
		if ("List".equalsIgnoreCase(value)) {
			result = List;
		} else if ("Tiled".equalsIgnoreCase(value)) {
			result = Tiled;
		}
		return result;
	}

	/**
	 * Unknown codes give null, not an empty string.
	 */
	public static String toString(int style) {
		String text = null;
		switch (style) {
		case List:
			text = STR_List;
			break;
		case Tiled:
			text = STR_Tiled;
			break;
		}
		return text;
	}

}
