/*
 * Maps five condition kinds, codes 0 to 4, to lower-case names through two overloads of parse:
 * name to code, and code to name.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveConditionType {

	public final static int EQUAL = 0;

	public final static String STR_EQUAL = "equal";

	public final static int MORE = 1;

	public final static String STR_MORE = "more";

	public final static int LESS = 2;

	public final static String STR_LESS = "less";

	public final static int BETWEEN = 3;

	public final static String STR_BETWEEN = "between";

	public final static int TIME = 4;

	public final static String STR_TIME = "time";

	/**
	 * 根据类型名称获取类型Id
	 */
	public static int parse(String type) {
		// The argument is the receiver of equalsIgnoreCase, so null input throws
		// NullPointerException rather than returning -1. The checks are in a different order from
		// the constants, but no two names overlap, so the order does not change the result.
		if (type.equalsIgnoreCase(STR_EQUAL)) {
			return EQUAL;
		} else if (type.equalsIgnoreCase(STR_LESS)) {
			return LESS;
		} else if (type.equalsIgnoreCase(STR_MORE)) {
			return MORE;
		} else if (type.equalsIgnoreCase(STR_BETWEEN)) {
			return BETWEEN;
		} else if (type.equalsIgnoreCase(STR_TIME)) {
			return TIME;
		}
		return -1;
	}

	/**
	 * 根据类型Id获取类型名称
	 */
	public static String parse(int type) {
		switch (type) {
		case EQUAL:
			return STR_EQUAL;
		case LESS:
			return STR_LESS;
		case MORE:
			return STR_MORE;
		case BETWEEN:
			return STR_BETWEEN;
		case TIME:
			return STR_TIME;
		}
		return "";
	}

}
