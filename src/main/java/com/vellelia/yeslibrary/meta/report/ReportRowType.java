/*
 * Converts report row kinds between int codes and names. The codes are not contiguous: they run 4
 * to 8 and then 10 to 12. As a result, 0 to 3 and 9 are not row types here, and toString returns
 * "" for them. parse tries each name in turn with a case-insensitive compare and returns -1 for
 * unknown or null names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportRowType {
	/**
	 * Because the values skip numbers and do not start at zero, they cannot serve as dense array
	 * indexes counted from 0.
	 */
	public final static int TableTitleHead = 4;
	public final static String STR_TableTitleHead = "TableTitleHead";
	public final static int DetailHead = 5;
	public final static String STR_DetailHead = "DetailHead";
	public final static int LinkPrev = 6;
	public final static String STR_LinkPrev = "LinkPrev";
	public final static int Detail = 7;
	public final static String STR_Detail = "Detail";
	public final static int Group = 8;
	public final static String STR_Group = "Group";
	public final static int LinkNext = 10;
	public final static String STR_LinkNext = "LinkNext";
	public final static int DetailTail = 11;
	public final static String STR_DetailTail = "DetailTail";
	public final static int TableTitleTail = 12;
	public final static String STR_TableTitleTail = "TableTitleTail";

	/**
	 * "detail" matches only Detail, not DetailHead or DetailTail, because the whole string must be
	 * equal apart from case.
	 */
	public static int parse(String s) {
		if (STR_TableTitleHead.equalsIgnoreCase(s))
			return TableTitleHead;
		else if (STR_DetailHead.equalsIgnoreCase(s))
			return DetailHead;
		else if (STR_LinkPrev.equalsIgnoreCase(s))
			return LinkPrev;
		else if (STR_Detail.equalsIgnoreCase(s))
			return Detail;
		else if (STR_Group.equalsIgnoreCase(s))
			return Group;
		else if (STR_LinkNext.equalsIgnoreCase(s))
			return LinkNext;
		else if (STR_DetailTail.equalsIgnoreCase(s))
			return DetailTail;
		else if (STR_TableTitleTail.equalsIgnoreCase(s))
			return TableTitleTail;
		return -1;
	}

	public static String toString(int s) {
		// Empty default, so toString(9) finds no case and returns "".
		String result="";
		switch (s) {
		case TableTitleHead:
			result = STR_TableTitleHead;
			break;
		case DetailHead:
			result = STR_DetailHead;
			break;
		case LinkPrev:
			result = STR_LinkPrev;
			break;
		case Detail:
			result = STR_Detail;
			break;
		case Group:
			result = STR_Group;
			break;
		case LinkNext:
			result = STR_LinkNext;
			break;
		case DetailTail:
			result = STR_DetailTail;
			break;
		case TableTitleTail:
			result = STR_TableTitleTail;
			break;
		}
		return result;
	}
}
