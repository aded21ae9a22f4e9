/*
 * Converts content source kinds, codes 0 to 4, between ints and names. Parsing is case-insensitive
 * and returns -1 for unknown or null text, and toString returns "" for unknown codes.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportContentSourceType {
	public static final int Field = 0;
	public static final String STR_Field = "Field";

	public static final int Formula = 1;
	public static final String STR_Formula = "Formula";

	public static final int Interface = 2;
	public static final String STR_Interface = "Interface";

	public static final int PageNo = 3;
	public static final String STR_PageNo = "PageNo";

	public static final int Const = 4;
	public static final String STR_Const = "Const";

	public static int parse(String s) {
		// Names are tried in declaration order, and a null argument fails every equalsIgnoreCase
		// check and falls through to -1.
		if (STR_Field.equalsIgnoreCase(s))
			return Field;
		else if (STR_Formula.equalsIgnoreCase(s))
			return Formula;
		else if (STR_Interface.equalsIgnoreCase(s))
			return Interface;
		else if (STR_PageNo.equalsIgnoreCase(s))
			return PageNo;
		else if (STR_Const.equalsIgnoreCase(s))
			return Const;
		return -1;
	}

	public static String toString(int s) {
		String result = "";
		switch (s) {
		case Field:
			result = STR_Field;
			break;
		case Formula:
			result = STR_Formula;
			break;
		case Interface:
			result = STR_Interface;
			break;
		case PageNo:
			result = STR_PageNo;
			break;
		case Const:
			// Being the last case, it leaves the switch without needing a break.
			result = STR_Const;
		}
		return result;
	}

	public static String getListString() {
		// Entries are label,code pairs separated by semicolons.
		return "字段,0;公式,1;接口,2";
	}

}
