/*
 * Maps user-declared value types between codes 1 to 13 and type names such as "Integer", "Date"
 * and "JSONObject". parse compares names ignoring case and returns -1 for unknown or null names.
 * toString returns null for codes outside 1 to 13. Names must match as listed, so "Int",
 * "DateTime" or a fully qualified class name all give -1.
 */
package com.vellelia.yeslibrary.common.def;

public class JavaDataType {
	public static final int USER_INT = 1;
	/**
	 * The codes run from 1 to 13 without gaps and none is 0, so a range check of 1 to 13 covers
	 * every valid code.
	 */
	public static final String STR_USER_INT = "Integer";// 用户定义时的整数
	public static final int USER_STRING = 2;
	public static final String STR_USER_STRING = "String"; // 用户定义的数据型为字符串
	public static final int USER_DATETIME = 3;
	/**
	 * Despite the DATETIME in its name, this type's text is "Date", so "Date" parses to 3 and
	 * toString(3) gives "Date".
	 */
	public static final String STR_USER_DATETIME = "Date"; // 用户定义的数据型为日期型
	public static final int USER_NUMERIC = 4;
	/**
	 * The constant is spelled STR_USER_NEMERIC while its value is "Numeric", and code must refer
	 * to it by that spelling.
	 */
	public static final String STR_USER_NEMERIC = "Numeric";// 用户定义的数据型为数值型
	public static final int USER_BINARY = 5;
	public static final String STR_USER_BINARY = "Binary"; // 用户定义的数据型为Binary
	public static final int USER_BOOLEAN = 6;
	public static final String STR_USER_BOOLEAN = "Boolean"; // 用户定义的数据型为Boolean
	public static final int USER_LONG = 7;
	public static final String STR_USER_LONG = "Long"; // 用户定义的数据型为Long型
	public static final int USER_DOCUMENT = 8;
	public static final String STR_USER_DOCUMENT = "Document"; // 用户定义的数据型为Document
	public static final int USER_DATATABLE = 9;
	public static final String STR_USER_DATATABLE = "DataTable"; // 用户定义的数据型为DataTable
	public static final int USER_JSONOBJECT = 10;
	public static final String STR_USER_JSONOBJECT = "JSONObject"; // 用户定义的数据型为JSONObject
	public static final int USER_JSONARRAY = 11;
	public static final String STR_USER_JSONARRAY = "JSONArray"; // 用户定义的数据型为JSONArray
	public static final int USER_ITEMDATA = 12;
	public static final String STR_USER_ITEMDATA = "ItemData"; // 用户定义的数据型为ItemData
	public static final int USER_BIGDECIMAL = 13;
	public static final String STR_USER_BIGDECIMAL = "BigDecimal"; // 用户定义的数据型为BigDecimal
	/**
	 * 获取用户定义的java类型
	 * @param str:类型的字符
	 * @return int :类型的int值
	 */
	public static int parse(String str) {
		// Starting at -1 keeps an unmatched name apart from every valid code. For example,
		// "bigdecimal" falls through to the last branch and returns 13, while "Decimal" returns
		// -1.
		int type = -1;
		if (STR_USER_INT.equalsIgnoreCase(str)) {
			type = USER_INT;
		} else if (STR_USER_STRING.equalsIgnoreCase(str)) {
			type = USER_STRING;
		} else if (STR_USER_DATETIME.equalsIgnoreCase(str)) {
			type = USER_DATETIME;
		} else if (STR_USER_NEMERIC.equalsIgnoreCase(str)) {
			type = USER_NUMERIC;
		} else if (STR_USER_BINARY.equalsIgnoreCase(str)) {
			type = USER_BINARY;
		} else if (STR_USER_BOOLEAN.equalsIgnoreCase(str)) {
			type = USER_BOOLEAN;
		} else if (STR_USER_LONG.equalsIgnoreCase(str)) {
			type = USER_LONG;
		} else if (STR_USER_DOCUMENT.equalsIgnoreCase(str)) {
			type = USER_DOCUMENT;
		} else if (STR_USER_DATATABLE.equalsIgnoreCase(str)) {
			type = USER_DATATABLE;
		} else if (STR_USER_JSONOBJECT.equalsIgnoreCase(str)) {
			type = USER_JSONOBJECT;
		} else if (STR_USER_JSONARRAY.equalsIgnoreCase(str)) {
			type = USER_JSONARRAY;
		} else if (STR_USER_ITEMDATA.equalsIgnoreCase(str)) {
			type = USER_ITEMDATA;
		} else if (STR_USER_BIGDECIMAL.equalsIgnoreCase(str)) {
			type = USER_BIGDECIMAL;
		}
		return type;
	}
	/**
	 * 获取用户定义的java类型 
	 * @param type:int值
	 * @return string:类型的字符
	 */
	public static String toString(int type) {
		// null, not "", signals an unknown code here, so callers that build text from the result
		// need a null check.
		String str = null;
		switch (type) {
		case USER_INT:
			str = STR_USER_INT;
			break;
		case USER_STRING:
			str = STR_USER_STRING;
			break;
		case USER_DATETIME:
			str = STR_USER_DATETIME;
			break;
		case USER_NUMERIC:
			str = STR_USER_NEMERIC;
			break;
		case USER_BINARY:
			str = STR_USER_BINARY;
			break;
		case USER_BOOLEAN:
			str = STR_USER_BOOLEAN;
			break;
		case USER_LONG:
			str = STR_USER_LONG;
			break;
		case USER_DOCUMENT:
			str = STR_USER_DOCUMENT;
			break;
		case USER_DATATABLE:
			str = STR_USER_DATATABLE;
			break;
		case USER_JSONOBJECT:
			str = STR_USER_JSONOBJECT;
			break;
		case USER_JSONARRAY:
			str = STR_USER_JSONARRAY;
			break;
		case USER_ITEMDATA:
			str = STR_USER_ITEMDATA;
			break;
		case USER_BIGDECIMAL:
			str = STR_USER_BIGDECIMAL;
			break;
		default:
			break;
		}
		return str;
	}
}
