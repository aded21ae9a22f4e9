/*
 * Converts the parameter source codes Const, Formula and Field (0..2) between ints and names.
 * format goes from int to name, and parse goes the other way.
 */
package com.vellelia.yeslibrary.common.def;

public class ParameterSourceType {
	public final static int CONST = 0;
	public final static String STR_CONST = "Const";

	public final static int FORMULA = 1;
	public final static String STR_FORMULA = "Formula";

	public final static int FIELD = 2;
	public final static String STR_FIELD = "Field";

	public static String format(int type) {
		// Codes outside 0..2 return null.
		String s = null;
		switch (type) {
		case CONST:
			s = STR_CONST;
			break;
		case FORMULA:
			s = STR_FORMULA;
			break;
		case FIELD:
			s = STR_FIELD;
			break;
		default:
			break;
		}
		return s;
	}

	public static int parse(String str) {
		// Matching ignores case, so "field" gives 2. Null or unknown text yields -1.
		int type = -1;
		if (STR_CONST.equalsIgnoreCase(str)) {
			type = CONST;
		} else if (STR_FORMULA.equalsIgnoreCase(str)) {
			type = FORMULA;
		} else if (STR_FIELD.equalsIgnoreCase(str)) {
			type = FIELD;
		}
		return type;
	}
}
