/*
 * Maps the two repeat kinds, Restart = 1 and Reverse = 2, between int codes and names.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 重复类型
 */
public class AnimRepeatType {

	public final static int Restart = 1;

	public final static String STR_Restart = "Restart";

	public final static int Reverse = 2;

	public final static String STR_Reverse = "Reverse";



	/**
	 * Case-insensitive. Null or unknown text gives -1.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_Restart.equalsIgnoreCase(s)) {
			type = Restart;
		} else if (STR_Reverse.equalsIgnoreCase(s)) {
			type = Reverse;
		}
		return type;
	}

	/**
	 * Any other code, including 0 and -1, gives an empty string.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
			case Restart:
				s = STR_Restart;
				break;
			case Reverse:
				s = STR_Reverse;
				break;
		}
		return s;
	}
}
