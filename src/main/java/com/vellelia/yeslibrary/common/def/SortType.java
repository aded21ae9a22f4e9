/*
 * Converts sort directions between text and int codes, with None (0) also serving as the fallback.
 */
package com.vellelia.yeslibrary.common.def;

public class SortType {
	public static final int None = 0;
	public static final String STR_None = "None";
	public static final int Asc = 1;
	public static final String STR_Asc = "Asc";
	public static final int Desc = 2;
	public static final String STR_Desc = "Desc";

	/**
	 * Unlike most parsers here, unknown or null text gives None (0) rather than -1, so "None" and
	 * "abc" both give 0.
	 */
	public static int parse(String str) {
		int type = SortType.None;
		if ("Asc".equalsIgnoreCase(str)) {
			type = SortType.Asc;
		} else if ("Desc".equalsIgnoreCase(str)) {
			type = SortType.Desc;
		}
		return type;
	}

	/**
	 * Codes outside 0 to 2 give an empty string.
	 */
	public static String toString(int type) {
		String str = "";
		switch (type) {
		case SortType.None:
			str = "None";
			break;
		case SortType.Asc:
			str = "Asc";
			break;
		case SortType.Desc:
			str = "Desc";
			break;
		default:
			break;
		}
		return str;
	}
}
