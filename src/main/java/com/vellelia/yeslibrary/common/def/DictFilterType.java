/*
 * Translates dictionary filter types FieldValue, Expression and DataSet between their names and
 * the codes 0 to 2, in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class DictFilterType {
	public static final int FieldValue = 0;
	public static final String STR_FieldValue = "FieldValue";
	public static final int Expression = 1;
	public static final String STR_Expression = "Expression";
	public static final int DataSet = 2;
	public static final String STR_DataSet = "DataSet";
	
	public static int parse(String str){
		// Stays -1 for null or unmatched text. Matching ignores case, so "dataset" gives 2.
		int type = -1;
		
		if("FieldValue".equalsIgnoreCase(str)){
			type = FieldValue;
		}else if("Expression".equalsIgnoreCase(str)){
			type = Expression;
		}else if("DataSet".equalsIgnoreCase(str)){
			type = DataSet;
		}
		
		return type;
	}
	
	public static String toString(int type){
		// Codes outside 0..2, the -1 from parse included, return the empty string rather than
		// null.
		String result = "";
		
		switch(type){
		case FieldValue:
			result = STR_FieldValue;
			break;
		case Expression:
			result = STR_Expression;
			break;
		case DataSet:
			result = STR_DataSet;
			break;
		}
		
		return result;
	}
}
