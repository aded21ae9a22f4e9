/*
 * Converts archive time units between int ids 0 to 5 and lowercase names, in both directions.
 * parse(int) gives the name and parse(String) gives the id back, so each id from 0 to 5 maps to
 * itself after passing through both.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveTimeType {

	public final static int MINUTE = 0;

	public final static String STR_MINUTE = "minute";

	public final static int HOUR = 1;

	public final static String STR_HOUR = "hour";

	public final static int DAY = 2;

	public final static String STR_DAY = "day";

	public final static int WEEK = 3;

	public final static String STR_WEEK = "week";

	public final static int MONTH = 4;

	public final static String STR_MONTH = "month";

	public final static int YEAR = 5;

	public final static String STR_YEAR = "year";

	/**
	 * Id to name. An unknown id gives an empty string.
	 */
	public static String parse(int type) {
		// Each case returns at once, so no break is needed; parse(4) returns "month".
		switch (type) {
		case MINUTE:
			return STR_MINUTE;
		case HOUR:
			return STR_HOUR;
		case DAY:
			return STR_DAY;
		case WEEK:
			return STR_WEEK;
		case MONTH:
			return STR_MONTH;
		case YEAR:
			return STR_YEAR;
		}
		return "";
	}

	/**
	 * Null throws NullPointerException. Matching ignores case; an unknown name gives -1.
	 */
	public static int parse(String type) {
		// Checks run in order and the first match wins; "HOUR" and "hour" both give 1.
		if (type.equalsIgnoreCase(STR_MINUTE)) {
			return MINUTE;
		} else if (type.equalsIgnoreCase(STR_HOUR)) {
			return HOUR;
		} else if (type.equalsIgnoreCase(STR_DAY)) {
			return DAY;
		} else if (type.equalsIgnoreCase(STR_WEEK)) {
			return WEEK;
		} else if (type.equalsIgnoreCase(STR_MONTH)) {
			return MONTH;
		} else if (type.equalsIgnoreCase(STR_YEAR)) {
			return YEAR;
		}
		// -1 lies outside the id range 0 to 5, so a caller can tell it apart from every valid
		// unit.
		return -1;
	}
}
