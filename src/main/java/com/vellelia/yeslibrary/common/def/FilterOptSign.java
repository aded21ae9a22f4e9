/*
 * Converts the filter join signs AND and OR between names and the codes 0 and 1. parse ignores
 * case and gives -1 for null or other text, and toString gives "" for other codes.
 */
package com.vellelia.yeslibrary.common.def;

public class FilterOptSign {

	public final static int AND = 0;
	
	public final static String STR_AND = "AND";
	
	public final static int OR = 1;
	
	public final static String STR_OR = "OR";
	
	public static int parse(String str) {
		int op = -1;
		
		if ("AND".equalsIgnoreCase(str)) {
			op = AND;
		} else if ("OR".equalsIgnoreCase(str)) {
			op = OR;
		} 
		
		return op;
	}
	
	public static String toString(int op) {
		String result = "";
		
		switch (op) {
		case AND:
			result = "AND";
			break;
		case OR:
			result = "OR";
			break;
		}
		
		return result;
	}
	
}
