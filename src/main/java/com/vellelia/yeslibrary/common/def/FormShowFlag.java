/*
 * Maps the form show flags show and close between lowercase names and the codes 0 and 1.
 */
package com.vellelia.yeslibrary.common.def;

public class FormShowFlag {
	public static final int Show = 0;
	public static final String S_Show = "show";
	public static final int Close = 1;
	public static final String S_Close = "close";

	public static int parse(String str) {
		// Starts at 0, so null or unknown text parses as Show rather than as an error code.
		int flag = 0;
		if ("show".equalsIgnoreCase(str)) {
			flag = Show;
		} else if ("close".equalsIgnoreCase(str)) {
			flag = Close;
		}

		return flag;
	}

	public static String toString(int flag) {
		String result = null;
		switch (flag) {
		case Show:
			result = S_Show;
			break;
		case Close:
			result = S_Close;
			break;
		}

		return result;
	}
}
