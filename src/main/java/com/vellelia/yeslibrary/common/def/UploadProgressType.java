/*
 * Converts upload progress display styles between the int codes 0 to 3 and their names. parse
 * ignores case, while toString returns the capitalised names, so every known code round-trips, for
 * example 3 to "Percent" and back to 3.
 */
package com.vellelia.yeslibrary.common.def;

public class UploadProgressType {
	public static final int NONE = 0;
	public static final String STR_None = "None";

	public static final int STRIP = 1;
	public static final String STR_Strip = "Strip";

	public static final int CIRCLE = 2;
	public static final String STR_Circle = "Circle";
	
	public static final int PERCENT = 3;
	public static final String STR_Percent = "Percent";
	
	/**
	 * Null, "None" and unrecognised text all default to NONE (0).
	 */
	public static int parse(String str) {
		int type = NONE;
		// Calling equalsIgnoreCase on the literals lets a null argument just compare false, so no
		// separate null check is needed.
		if ("Circle".equalsIgnoreCase(str)) {
			type = CIRCLE;
		} else if ("Strip".equalsIgnoreCase(str)) {
			type = STRIP;
		} else if ("Percent".equalsIgnoreCase(str)) {
			type = PERCENT;
		}
		return type;
	}
	
	/**
	 * Codes outside 0 to 3 format as an empty string.
	 */
	public static String toString(int type) {
		String str = "";
		switch (type) {
		// These literals spell the same text as the STR_ constants.
		case NONE:
			str = "None";
			break;
		case STRIP:
			str = "Strip";
			break;
		case CIRCLE:
			str = "Circle";
			break;
		case PERCENT:
			str = "Percent";
			break;
		default:
			break;
		}
		return str;
	}
}
