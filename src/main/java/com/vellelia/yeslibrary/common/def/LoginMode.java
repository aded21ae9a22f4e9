/*
 * Converts the login mode codes TEMP, PC and MOBILE to and from their upper-case names. parse and
 * toString are inverses over these three values.
 */
package com.vellelia.yeslibrary.common.def;

public class LoginMode {
	public final static int TEMP = 0;
	public final static String STR_TEMP = "TEMP";

	public final static int PC = 1;
	public final static String STR_PC = "PC";

	public final static int MOBILE = 2;
	public final static String STR_MOBILE = "MOBILE";

	public static int parse(String str) {
		// Comparison ignores case, so "mobile" gives 2. Null or any other text leaves -1.
		int type = -1;
		if (STR_PC.equalsIgnoreCase(str)) {
			type = PC;
		} else if (STR_MOBILE.equalsIgnoreCase(str)) {
			type = MOBILE;
		} else if (STR_TEMP.equalsIgnoreCase(str)) {
			type = TEMP;
		}
		return type;
	}

	public static String toString(int type) {
		// Codes outside 0..2 produce "".
		String str = "";
		switch (type) {
		case PC:
			str = STR_PC;
			break;
		case MOBILE:
			str = STR_MOBILE;
			break;
		case TEMP:
			str = STR_TEMP;
			break;
		default:
			break;
		}
		return str;
	}

}
