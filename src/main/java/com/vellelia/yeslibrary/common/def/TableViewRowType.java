/*
 * Converts table view row types, Fix, Group, Detail and GroupTail (0 to 3), between text and int
 * codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TableViewRowType {
	public static final int Fix = 0;
	public static final String STR_Fix = "Fix";
	public static final int Group = 1;
	public static final String STR_Group = "Group";
	public static final int Detail = 2;
	public static final String STR_Detail = "Detail";
	public static final int GroupTail = 3;
	public static final String STR_GroupTail = "GroupTail";

	/**
	 * Each name is compared whole and without regard to case, so "GroupTail" is not caught by the
	 * "Group" test; null or unknown text gives -1.
	 */
	public static int parse(String str) {
		int rowType = -1;
		if ("Fix".equalsIgnoreCase(str)) {
			rowType = Fix;
		} else if ("Group".equalsIgnoreCase(str)) {
			rowType = Group;
		} else if ("Detail".equalsIgnoreCase(str)) {
			rowType = Detail;
		} else if ("GroupTail".equalsIgnoreCase(str)) {
			rowType = GroupTail;
		}

		return rowType;
	}

	/**
	 * Unknown codes, such as parse's -1, give null.
	 */
	public static String toString(int rowType) {
		String str = null;
		switch (rowType) {
		case Fix:
			str = STR_Fix;
			break;
		case Group:
			str = STR_Group;
			break;
		case Detail:
			str = STR_Detail;
			break;
		case GroupTail:
			str = STR_GroupTail;
			break;
		}

		return str;
	}
}
