/*
 * Maps the single history target DB to code 0 and back. parse ignores case and returns -1 for
 * anything else, and toString returns "" for any code but 0.
 */
package com.vellelia.yeslibrary.common.def;

public class HistoryTarget {
	public static final int DB = 0;
	public static final String STR_DB = "DB";
	
	public static int parse(String str) {
		int target = -1;
		if(STR_DB.equalsIgnoreCase(str)) {
			target = DB;
		}
		
		return target;
	}
	
	public static String toString(int target) {
		String str = "";
		switch (target) {
        case DB:
        	str = STR_DB;
        	break;
		default:
			break;
		}
		return str;
	}
	

}
