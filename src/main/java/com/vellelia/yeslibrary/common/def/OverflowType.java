/*
 * Maps the overflow handling modes None, FitToSize and FitToContent between ints 0..2 and their
 * names.
 */
package com.vellelia.yeslibrary.common.def;

public class OverflowType {
	public final static int None = 0;
	public final static String STR_None = "None";

	public final static int FitToSize = 1;
	public final static String STR_FitToSize = "FitToSize";

	public final static int FitToContent = 2;
	public final static String STR_FitToContent = "FitToContent";

	public static int parse(String str) {
		// The result starts at None, so null or unrecognised text parses as 0 rather than -1.
		// "fittocontent" gives 2.
		int overflow = None;
		if (STR_None.equalsIgnoreCase(str)) {
			overflow = None;
		} else if (STR_FitToSize.equalsIgnoreCase(str)) {
			overflow = FitToSize;
		} else if (STR_FitToContent.equalsIgnoreCase(str)) {
			overflow = FitToContent;
		}
		return overflow;
	}

	public static String toString(int overflow) {
		// Codes outside 0..2 return "".
		String s = "";
		if (overflow == None) {
			s = STR_None;
		} else if (overflow == FitToSize) {
			s = STR_FitToSize;
		} else if (overflow == FitToContent) {
			s = STR_FitToContent;
		}
		return s;
	}
}
