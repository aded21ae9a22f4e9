/*
 * Converts timer period units, Workday, Day, Hour, Minute and Second (0 to 4), between text and
 * int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TimerPeriodType {
	public static final int WORKDAY = 0;
	public static final String STR_WORKDAY = "Workday";

	public static final int DAY = 1;
	public static final String STR_DAY = "Day";

	public static final int HOUR = 2;
	public static final String STR_HOUR = "Hour";

	public static final int MINUTE = 3;
	public static final String STR_MINUTE = "Minute";

	public static final int SECOND = 4;
	public static final String STR_SECOND = "Second";

	/**
	 * Unlike most parsers here, matching is case-sensitive: "Day" gives 1 but "day", null or any
	 * other text gives -1.
	 */
	public static int parse(String value) {
		int result = -1;
		if (STR_WORKDAY.equals(value)) {
			result = WORKDAY;
		} else if (STR_DAY.equals(value)) {
			result = DAY;
		} else if (STR_HOUR.equals(value)) {
			result = HOUR;
		} else if (STR_MINUTE.equals(value)) {
			result = MINUTE;
		} else if (STR_SECOND.equals(value)) {
			result = SECOND;
		}
		return result;
	}

	/**
	 * Codes outside 0 to 4, such as parse's -1, give an empty string rather than null.
	 */
	public static String toString(int type) {
		String result = "";
		switch (type) {
		case WORKDAY:
			result = STR_WORKDAY;
			break;
		case DAY:
			result = STR_DAY;
			break;
		case HOUR:
			result = STR_HOUR;
			break;
		case MINUTE:
			result = STR_MINUTE;
			break;
		case SECOND:
			result = STR_SECOND;
			break;
		}
		return result;
	}
}
