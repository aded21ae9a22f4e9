package com.vellelia.yeslibrary.meta.report;

public class ReportColumnType {

	/**
	 * Fix, Expand, Group and Total take codes 0 to 3 in that order.
	 */
	public final static int Fix = 0;
	public final static String STR_Fix = "Fix";
	public final static int Expand = 1;
	public final static String STR_Expand = "Expand";
	public final static int Group = 2;
	public final static String STR_Group = "Group";
	public final static int Total = 3;
	public final static String STR_Total = "Total";

	/**
	 * Case-insensitive lookup, so "TOTAL" gives 3. Unknown or null text gives -1.
	 */
	public static int parse(String s) {
		if (STR_Fix.equalsIgnoreCase(s))
			return Fix;
		else if (STR_Expand.equalsIgnoreCase(s))
			return Expand;
		else if (STR_Group.equalsIgnoreCase(s))
			return Group;
		else if (STR_Total.equalsIgnoreCase(s))
			return Total;
		return -1;
	}

	public static String toString(int s) {
		// Starts as null, so an unmatched code such as 4 yields null rather than the empty string
		// some sibling converters return.
		String result = null;
		switch (s) {
		case Fix:
			result = STR_Fix;
			break;
		case Expand:
			result = STR_Expand;
			break;
		case Group:
			result = STR_Group;
			break;
		case Total:
			result = STR_Total;
			break;
		}
		return result;
	}
}
