/*
 * Maps the two trigger kinds, Now = 0 and Show = 1, between int codes and names.
 */
package com.vellelia.yeslibrary.common.def;

public class AppEventTriggerType {
	
	public final static int Now = 0;

	public final static String STR_Now = "Now";

	public final static int Show = 1;
	
	public final static String STR_Show = "Show";

	/**
	 * Case-insensitive. Null or unknown text gives -1.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_Now.equalsIgnoreCase(s)) {
			type = Now;
		} else if (STR_Show.equalsIgnoreCase(s)) {
			type = Show;
		}
		return type;
	}

	/**
	 * Any other code gives an empty string.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
			case Now:
				s = STR_Now;
				break;
			case Show:
				s = STR_Show;
				break;
		}
		return s;
	}
}
