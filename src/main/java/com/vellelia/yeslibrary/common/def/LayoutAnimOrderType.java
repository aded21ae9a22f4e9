/*
 * Maps layout animation order codes (Normal, Reverse, Random) between int constants and their
 * names. parse and toString are inverse lookups over these three values.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 布局动画序列类型
 * 
 */
public class LayoutAnimOrderType {
	public final static int NORMAL = 0;
	public final static String STR_NORMAL = "Normal";

	public final static int REVERSE = 1;
	public final static String STR_REVERSE = "Reverse";

	public final static int RANDOM = 2;
	public final static String STR_RANDOM = "Random";

	public static int parse(String str) {
		// Matching ignores case, so "reverse" gives 1. Null or unknown text, such as "Shuffle",
		// falls through and leaves -1.
		int type = -1;
		if (STR_NORMAL.equalsIgnoreCase(str)) {
			type = NORMAL;
		} else if (STR_REVERSE.equalsIgnoreCase(str)) {
			type = REVERSE;
		}else {
			if (STR_RANDOM.equalsIgnoreCase(str)) {
				type = RANDOM;
			}
		}
		return type;
	}

	public static String toString(int type) {
		// An unknown code returns the empty string, not null.
		String t = "";
		switch (type) {
		case NORMAL:
			t = STR_NORMAL;
			break;
		case REVERSE:
			t = STR_REVERSE;
			break;
		case RANDOM:
			t = STR_RANDOM;
			break;
		default:
			break;
		}
		return t;
	}
}
