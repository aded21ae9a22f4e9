/*
 * Maps three role kinds, codes 1 to 3, to names through two overloads of parse.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveRoleType {

	public final static int FULL = 1;

	public final static String STR_FULL = "Full";

	public final static int HALF = 2;

	public final static String STR_HALF = "Half";

	public final static int REALTIME = 3;

	public final static String STR_REALTIME = "RealTime";

	/**
	 * Any other code, including 0, gives an empty string.
	 */
	public static String parse(int type) {
		switch (type) {
		case FULL:
			return STR_FULL;
		case HALF:
			return STR_HALF;
		case REALTIME:
			return STR_REALTIME;
		}
		return "";
	}

	/**
	 * Case-insensitive, so "realtime" gives 3. Null input throws NullPointerException because the
	 * argument is the receiver.
	 */
	public static int parse(String type) {
		if (type.equalsIgnoreCase(STR_FULL)) {
			return FULL;
		} else if (type.equalsIgnoreCase(STR_HALF)) {
			return HALF;
		} else if (type.equalsIgnoreCase(STR_REALTIME)) {
			return REALTIME;
		}
		return -1;
	}
}
