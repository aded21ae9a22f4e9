/*
 * Converts the navigation list style codes List (0) and TiledList (1) to and from their names.
 */
package com.vellelia.yeslibrary.common.def;

public class NavigationListStyle {

	public final static int List= 0;

	public final static String STR_List="List";

	public final static int TiledList = 1;

	public final static String STR_TiledList="TiledList";

	
	public static int parse(String str) {
		// Matching ignores case, so "tiledlist" gives 1. Null or other text gives -1.
		int groupType = -1;
		if (STR_List.equalsIgnoreCase(str)) {
			groupType = List;
		} else if (STR_TiledList.equalsIgnoreCase(str)) {
			groupType = TiledList;
		}
		return groupType;
	}

	public static String toString(int pattern) {
		// Codes other than 0 or 1 return null.
		String str = null;
		switch (pattern) {
		case List:
			str = STR_List;
			break;
		case TiledList:
			str = STR_TiledList;
			break;
		default:
			break;
		}
		return str;
	}
	
}
