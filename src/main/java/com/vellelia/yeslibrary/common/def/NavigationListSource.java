/*
 * Converts the navigation list source codes Self (0) and Entry (1) to and from their names.
 */
package com.vellelia.yeslibrary.common.def;

public class NavigationListSource {

	public final static int Self= 0;

	public final static String STR_Self="Self";


	public final static int Entry = 1;

	public final static String STR_Entry="Entry";
	

	
	public static int parse(String str) {
		// Matching ignores case; null or any other text gives -1.
		int groupType = -1;
		if (STR_Self.equalsIgnoreCase(str)) {
			groupType = Self;
		} else if (STR_Entry.equalsIgnoreCase(str)) {
			groupType = Entry;
		}
		return groupType;
	}

	public static String toString(int pattern) {
		// Unknown codes return null.
		String str = null;
		switch (pattern) {
		case Self:
			str = STR_Self;
			break;
		case Entry:
			str = STR_Entry;
			break;
		default:
			break;
		}
		return str;
	}
}
