/*
 * Maps the OID filter types Query, Formula and Interface to ints 0..2 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class OIDFilterType {
	public final static int Query = 0;
	public final static String STR_Query = "Query";

	public final static int Formula = 1;
	public final static String STR_Formula = "Formula";

	public final static int Interface = 2;
	public final static String STR_Interface = "Interface";

	public static int parse(String str) {
		// Matching ignores case, so "FORMULA" gives 1. Null or other text gives -1.
		int type = -1;
		if (STR_Query.equalsIgnoreCase(str)) {
			type = Query;
		} else if (STR_Formula.equalsIgnoreCase(str)) {
			type = Formula;
		} else if (STR_Interface.equalsIgnoreCase(str)) {
			type = Interface;
		}
		return type;
	}

	public static String toString(int type) {
		// Codes outside 0..2 return "".
		String s = "";
		switch (type) {
		case Query:
			s = STR_Query;
			break;
		case Formula:
			s = STR_Formula;
			break;
		case Interface:
			s = STR_Interface;
			break;
		default:
			break;
		}
		return s;
	}

}
