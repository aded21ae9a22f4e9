/*
 * Converts the dictionary filter operators AND and OR between names and int codes. parse ignores
 * case and returns -1 for unknown or null text, and toString returns "" for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class DictFilterOp {
	public static final int AND = 0;
	public static final String STR_AND = "AND";
	public static final int OR = 1;
	public static final String STR_OR= "OR";
	
	public static int parse(String str){
		int op = -1;
		if("AND".equalsIgnoreCase(str)){
			op = AND;
		}else if("OR".equalsIgnoreCase(str)){
			op = OR;
		}
		
		return op;
	}
	
	public static String toString(int op){
		String result = "";
		switch(op){
		case AND:
			result = STR_AND;
			break;
		case OR:
			result = STR_OR;
			break;
		}
		
		return result;
	}
}
