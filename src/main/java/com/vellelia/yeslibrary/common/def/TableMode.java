/*
 * Converts table modes, Head (0) and Detail (1), between text and int codes, with UNKNOWN (-1) as
 * the failure value.
 */
package com.vellelia.yeslibrary.common.def;

public class TableMode {
	public final static int UNKNOWN = -1;

	/** MasterDataTable */
	public final static int HEAD = 0;
	public final static String STR_HEAD = "Head";

	/** DetailTable */
	public final static int DETAIL = 1;
	public final static String STR_DETAIL = "Detail";
	
	/**
	 * Matching ignores case; unknown or null text gives -1, which equals UNKNOWN.
	 */
	public static int parse(String str) {
		int mode = -1;
		if ("Head".equalsIgnoreCase(str)) {
			mode = HEAD;
		} else if ("Detail".equalsIgnoreCase(str)) {
			mode = DETAIL;
		}
		return mode;
	}
	
	/**
	 * UNKNOWN and any other unlisted code give an empty string.
	 */
	public static String toString(int mode) {
		String str = "";
		switch (mode) {
		case HEAD:
			str = "Head";
			break;
		case DETAIL:
			str = "Detail";
			break;
		default:
			break;
		}
		return str;
	}
}
