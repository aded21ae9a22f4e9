/*
 * Converts the row expand source names Dict (0) and Query (1) to codes and back.
 */
package com.vellelia.yeslibrary.common.def;

public class RowExpandType {

	public static final int DICT = 0;
	public static final String STR_DICT = "Dict";
	
	public static final int QUERY = 1;
	public static final String STR_QUERY = "Query";
	
	/**
	 * Case-insensitive; null or unmatched input gives -1.
	 */
	public static int parse(String strExpandType) {
		int iValue = -1;
		if (STR_DICT.equalsIgnoreCase(strExpandType)) {
			iValue = DICT;
		} else if (STR_QUERY.equalsIgnoreCase(strExpandType)) {
			iValue = QUERY;
		}
		
		return iValue;
	}
	
	/**
	 * Codes other than 0 or 1 give an empty string, not null.
	 */
	public static String toString(int iValue) {
		String strValue = "";
		switch (iValue) {
        case DICT: {
        	strValue = STR_DICT;
        	break;
        }
        case QUERY: {
        	strValue = STR_QUERY;
        	break;
        }
		}
		return strValue;
	}
}
