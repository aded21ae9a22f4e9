/*
 * Maps the single event kind, Signal = 0, between code and name.
 */
package com.vellelia.yeslibrary.common.def;

public class AppEventType {
	
	public final static int Signal = 0;

	public final static String STR_Signal = "Signal";


	/**
	 * Anything but a case-insensitive "signal", including null, gives -1.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_Signal.equalsIgnoreCase(s)) {
			type = Signal;
		}
		return type;
	}

	public static String toString(int type) {
		String s = "";
		switch (type) {
			case Signal:
				s = STR_Signal;
				break;
		}
		return s;
	}
}
