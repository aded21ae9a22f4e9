/*
 * Maps form action verbs between int codes and names. parse matches names ignoring case and
 * returns -1 when none match. toString gives the canonical spelling, or null for an unknown code.
 */
package com.vellelia.yeslibrary.common.def;

public class FormVerb {
	public static final int Load = 0;
	public static final String STR_Load = "Load";
	public static final int Save = 1;
	public static final String STR_Save = "Save";
	public static final int Delete = 2;
	public static final String STR_Delete = "Delete";
	public static final int Edit = 3;
	public static final String STR_Edit = "Edit";
	public static final int Show = 4;
	public static final String STR_Show = "Show";
	/**
	 * Other is 100 rather than 5, so the codes are not contiguous and a range check of 0 to 4
	 * leaves it out.
	 */
	public static final int Other = 100;
	public static final String STR_Other = "Other";

	public static int parse(String str) {
		// Only Load through Show have branches here, so parse("Other") yields -1 even though
		// toString(Other) returns "Other".
		int verb = -1;
		if (STR_Load.equalsIgnoreCase(str)) {
			verb = Load;
		} else if (STR_Save.equalsIgnoreCase(str)) {
			verb = Save;
		} else if (STR_Delete.equalsIgnoreCase(str)) {
			verb = Delete;
		} else if (STR_Edit.equalsIgnoreCase(str)) {
			verb = Edit;
		} else if (STR_Show.equalsIgnoreCase(str)) {
			verb = Show;
		}
		return verb;
	}

	public static String toString(int verb) {
		String str = null;
		switch (verb) {
		case Load:
			str = STR_Load;
			break;
		case Save:
			str = STR_Save;
			break;
		case Delete:
			str = STR_Delete;
			break;
		case Edit:
			str = STR_Edit;
			break;
		case Show:
			str = STR_Show;
			break;
		case Other:
			str = STR_Other;
			break;
		default:
			break;
		}
		return str;
	}

}
