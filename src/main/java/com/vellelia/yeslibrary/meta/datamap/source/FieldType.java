/*
 * Integer codes and their text names for three families: field sources (Field, Formula, Const),
 * operation signs (AddDelta, Assign) and edge types (Normal, Focus, MapKey). Each family has a
 * parse method that ignores case and returns -1 for unknown or null text. Each family also has a
 * format method that returns null for any code it does not list. The codes overlap across
 * families, so an int only has meaning together with the family it came from.
 */
package com.vellelia.yeslibrary.meta.datamap.source;

/**
 * 字段类型
 * e.g.	
 *  <OpField Type="">
 *    </OpField>
 *  Type:	
 *   - Field 代表字段来源
 *   - Formula
 *	 - Const
 *
 */
public class FieldType {

	//Field
	public static final int FIELD = 0;
	public static final String STR_FIELD = "Field";
	
	//Formula
	public static final int FORMULA = 1;
	public static final String STR_FORMULA = "Formula";
	
	//Const
	public static final int CONST = 2;
	public static final String STR_CONST = "Const";
	
	//运算AddDelta
	public static final int OP_ADD_DELTA = 0;
	public static final String STR_OP_ADD_DELTA = "AddDelta";
	
	//运算Assign
	public static final int OP_ASSIGN = 1;
	public static final String STR_OP_ASSIGN = "Assign";
	
	//指针
	public static final int Pointer = -1;
	/**
	 * No parse or format method handles Pointer, and its code -1 equals the value the parse
	 * methods return for unrecognized text.
	 */
	public static final String STR_Pointer = "Pointer";
	
	//线型 - 普通
	public static final int EDGE_NORMAL = 0;
	public static final String STR_EDGE_NORMAL = "Normal";
	
	//线型 - 焦点
	public static final int EDGE_FOCUS = 1;
	public static final String STR_EDGE_FOCUS = "Focus";
	
	//线型 - 映射用键值字段维度
	public static final int EDGE_MAP_KEY = 3;
	/**
	 * Because this code is 3, edge code 2 has no name, so formatEdgeTypeString(2) returns null.
	 */
	public static final String STR_EDGE_MAP_KEY = "MapKey";
	
	/**
	 * Codes outside 0 to 2 fall through the switch and return null; for example
	 * formatTypeString(-1) gives null.
	 */
	public static String formatTypeString(int fieldType) {
		String str = null;
		switch(fieldType) {
			case FIELD:{
				str = STR_FIELD;
				break;
			}
			case FORMULA:{
				str = STR_FORMULA;
				break;
			}
			case CONST:{
				str = STR_CONST;
				break;
			}
		}
		
		return str;
	}
	
	/**
	 * Example: parseType("formula") returns 1, while parseType("Pointer") returns -1 because only
	 * the three source names match.
	 */
	public static int parseType(String fieldTypeString) {
		int fieldType = -1;
		if (STR_FIELD.equalsIgnoreCase(fieldTypeString)) {
			fieldType = FIELD;
		} else if (STR_FORMULA.equalsIgnoreCase(fieldTypeString)) {
			fieldType = FORMULA;
		} else if (STR_CONST.equalsIgnoreCase(fieldTypeString)) {
			fieldType = CONST;
		}
		
		return fieldType;
	}
	
	/**
	 * Works like parseType for operation signs: parseOpSign("assign") returns 1, and any other
	 * text returns -1.
	 */
	public static int parseOpSign(String sign) {
		int opSign = -1;
		if (STR_OP_ADD_DELTA.equalsIgnoreCase(sign)) {
			opSign = OP_ADD_DELTA;
		} else if (STR_OP_ASSIGN.equalsIgnoreCase(sign)) {
			opSign = OP_ASSIGN;
		}
		
		return opSign;
	}
	
	public static String formatOpSignString(int signType) {
		String signTypeString = null;
		switch(signType) {
		case OP_ADD_DELTA:{
			signTypeString = STR_OP_ADD_DELTA;
			break;
			}
		case OP_ASSIGN:{
			signTypeString = STR_OP_ASSIGN;
			break;
			}
		}
		
		return signTypeString;
	}
	
	/**
	 * Example: parseEdgeType("mapkey") returns 3, and parseEdgeType(null) returns -1 because
	 * equalsIgnoreCase is false for null.
	 */
	public static int parseEdgeType(String edgeTypeString) {
		int edgeType = -1;
		if (STR_EDGE_NORMAL.equalsIgnoreCase(edgeTypeString)) {
			edgeType = EDGE_NORMAL;
		} else if (STR_EDGE_FOCUS.equalsIgnoreCase(edgeTypeString)) {
			edgeType = EDGE_FOCUS;
		} else if (STR_EDGE_MAP_KEY.equalsIgnoreCase(edgeTypeString)) {
			edgeType = EDGE_MAP_KEY;
		}
		
		return edgeType;
	}
	
	public static String formatEdgeTypeString(int edgeType) {
		String edgeTypeString = null;
		switch(edgeType) {
		case EDGE_NORMAL:{
			edgeTypeString = STR_EDGE_NORMAL;
			break;
			}
		case EDGE_FOCUS:{
			edgeTypeString = STR_EDGE_FOCUS;
			break;
			}
		case EDGE_MAP_KEY:{
			edgeTypeString = STR_EDGE_MAP_KEY;
			break;
			}
		}
		
		return edgeTypeString;
	}
}
