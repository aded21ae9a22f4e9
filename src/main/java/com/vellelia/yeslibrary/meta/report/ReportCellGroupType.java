/*
 * Converts cell grouping modes between int codes 0 to 2 and their names. Names match ignoring
 * case, unknown or null names parse to -1, and unknown codes print as an empty string.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellGroupType {

	public static final int None = 0;
	public static final String STR_None = "None";
	public static final int RowGroup = 1;
	public static final String STR_RowGroup = "RowGroup";
	public static final int RowTreeGroup = 2;
	public static final String STR_RowTreeGroup = "RowTreeGroup";

	public static int parse(String s) {
		if (STR_None.equalsIgnoreCase(s))
			return None;
		else if (STR_RowGroup.equalsIgnoreCase(s))
			return RowGroup;
		else if (STR_RowTreeGroup.equalsIgnoreCase(s))
			return RowTreeGroup;
		return -1;
	}

	public static String toString(int s) {
		// Stays empty when no case matches, so toString(5) returns "" rather than null.
		String result="";
		switch (s) {
		case None:
			result = STR_None;
			break;
		case RowGroup:
			result = STR_RowGroup;
			break;
		case RowTreeGroup:
			result = STR_RowTreeGroup;
			break;
		}
		return result;
	}

	public static String getListString() {
		// Entries are label,code pairs separated by semicolons; codes must stay in step with the
		// constants above.
		return "无分组,0;行分组,1;树形行分组,2";
	}
}
