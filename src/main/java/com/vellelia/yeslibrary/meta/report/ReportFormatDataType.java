/*
 * Converts format data kinds, codes 0 to 6, between ints and names. parse tests each name in
 * declaration order with a case-insensitive compare, so "money" yields 5 and null or unknown text
 * yields -1. toString switches back and returns "" for codes outside 0 to 6.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportFormatDataType {
	public static final int Text = 0;
	public static final String STR_Text = "Text";

	public static final int Dict = 1;
	public static final String STR_Dict = "Dict";

	public static final int Number = 2;
	public static final String STR_Number = "Number";

	public static final int List = 3;
	public static final String STR_List = "List";

	public static final int MultiList = 4;
	public static final String STR_MultiList = "MultiList";

	public static final int Money = 5;
	public static final String STR_Money = "Money";

	public static final int Date = 6;
	public static final String STR_Date = "Date";

	public static int parse(String s) {
		// equalsIgnoreCase compares whole strings, so "multilist" never matches List and reaches
		// the MultiList branch.
		if (STR_Text.equalsIgnoreCase(s)) {
			return Text;
		} else if (STR_Dict.equalsIgnoreCase(s)) {
			return Dict;
		} else if (STR_Number.equalsIgnoreCase(s)) {
			return Number;
		} else if (STR_List.equalsIgnoreCase(s)) {
			return List;
		} else if (STR_MultiList.equalsIgnoreCase(s)) {
			return MultiList;
		} else if (STR_Money.equalsIgnoreCase(s)) {
			return Money;
		} else if (STR_Date.equalsIgnoreCase(s)) {
			return Date;
		}
		return -1;
	}

	public static String toString(int s) {
		// Empty default for unmatched codes such as -1, so a failed parse passed to toString gives
		// "" rather than null.
		String result = "";
		switch (s) {
		case Text:
			result = STR_Text;
			break;
		case Dict:
			result = STR_Dict;
			break;
		case Number:
			result = STR_Number;
			break;
		case List:
			result = STR_List;
			break;
		case MultiList:
			result = STR_MultiList;
			break;
		case Money:
			result = STR_Money;
			break;
		case Date:
			result = STR_Date;
			break;
		}
		return result;
	}
}
