/*
 * Converts where a selection control gets its options (Items, Formula, Query, Status or ParaGroup)
 * to the codes 0 to 4 and back, using format for output and parse for input.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectSourceType {

	public static final int ITEMS = 0;
	public static final String STR_ITEMS = "Items";
	
	public static final int FORMULA = 1;
	public static final String STR_FORMULA = "Formula";
	
	public static final int QUERY = 2;
	public static final String STR_QUERY = "Query";
	
	public static final int STATUS = 3;
	public static final String STR_STATUS = "Status";

	public static final int PARAGROUP = 4;
	public static final String STR_PARAGROUP = "ParaGroup";
	
	/**
	 * The parameter is named editType but holds a source code from 0 to 4; any other value returns
	 * null.
	 */
	public static String format(int editType) {
		String strEditType = null;
		switch (editType) {
		case ITEMS:
			strEditType = STR_ITEMS;
			break;
		case FORMULA:
			strEditType = STR_FORMULA;
			break;
		case QUERY:
			strEditType = STR_QUERY;
			break;
		case STATUS:
			strEditType = STR_STATUS;
			break;
		case PARAGROUP:
			strEditType = STR_PARAGROUP;
			break;
		default:
			break;			
		}
		return strEditType;
	}
	
	/**
	 * Names are compared case-insensitively in code order, so "paragroup" gives 4. Null or
	 * unmatched text gives -1.
	 */
	public static int parse(String strEditType) {
		int editType = -1;
		if (STR_ITEMS.equalsIgnoreCase(strEditType)) {
			editType = ITEMS;
		} else if (STR_FORMULA.equalsIgnoreCase(strEditType)) {
			editType = FORMULA;
		} else if (STR_QUERY.equalsIgnoreCase(strEditType)) {
			editType = QUERY;
		} else if (STR_STATUS.equalsIgnoreCase(strEditType)) {
			editType = STATUS;
		} else if (STR_PARAGROUP.equalsIgnoreCase(strEditType)) {
			editType = PARAGROUP;
		}
		return editType;
	}
}
