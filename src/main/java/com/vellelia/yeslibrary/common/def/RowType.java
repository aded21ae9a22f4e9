/*
 * Converts grid row kinds (Fix, Group, Detail, Total, TreeRow) to the codes 0 to 4 and back.
 * Unknown names give -1 and unknown codes give null.
 */
package com.vellelia.yeslibrary.common.def;

public class RowType {

	public final static int Fix = 0;
	public final static String STR_Fix = "Fix";

	public final static int Group = 1;
	public final static String STR_Group = "Group";

	public final static int Detail = 2;
	public final static String STR_Detail = "Detail";

	public final static int Total = 3;
	public final static String STR_Total = "Total";

	public final static int TreeRow = 4;
	public final static String STR_TreeRow = "TreeRow";

	/**
	 * Names are compared case-insensitively in code order; null or unmatched text keeps -1.
	 */
	public static int parse(String strType) {
		int iType = -1;
		
		if (STR_Fix.equalsIgnoreCase(strType)) {
			iType = Fix;
		} else if (STR_Group.equalsIgnoreCase(strType)) {
			iType = Group;
		} else if (STR_Detail.equalsIgnoreCase(strType)) {
			iType = Detail;
		} else if (STR_Total.equalsIgnoreCase(strType)) {
			iType = Total;
		} else if (STR_TreeRow.equalsIgnoreCase(strType)) {
			iType = TreeRow;
		}
		
		return iType;
	}

	/**
	 * Only codes 0 to 4 have a case, so any other value returns null.
	 */
	public static String toString(int iType) {
		String strType = null;
		switch (iType) {
		case Fix:
			strType = STR_Fix;
			break;
		case Group:
			strType = STR_Group;
			break;
		case Detail:
			strType = STR_Detail;
			break;
		case Total:
			strType = STR_Total;
			break;
		case TreeRow:
			strType = STR_TreeRow;
			break;
		}
		return strType;
	}
}
