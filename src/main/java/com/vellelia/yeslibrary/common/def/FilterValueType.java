/*
 * Translates filter value kinds Field, Formula and Const between names and the codes 0 to 2.
 * format is the inverse of parse.
 */
package com.vellelia.yeslibrary.common.def;

public class FilterValueType {

	public final static int FIELD = 0;
	
	public final static String STR_FIELD = "Field";
	
	public final static int FORMULA = 1;

	public final static String STR_FORMULA = "Formula";
	
	public final static int CONST = 2;

	public final static String STR_CONST = "Const";
	
	/**
	 * Codes outside 0..2 return null rather than "".
	 */
	public static String format(int type){
		switch (type) {
		case FIELD:
			return STR_FIELD;
		case FORMULA:
			return STR_FORMULA;
		case CONST:
			return STR_CONST;
		}
		
		return null;
	}
	
	public static int parse(String str){
		// Case is ignored, so "CONST" gives 2. Null or unknown text gives -1.
		int type = -1;
		if (STR_FIELD.equalsIgnoreCase(str)) {
			type = FIELD;
		} else if (STR_FORMULA.equalsIgnoreCase(str)) {
			type = FORMULA;
		} else if (STR_CONST.equalsIgnoreCase(str)) {
			type = CONST;
		}
		
		return type;
	}
	
}
