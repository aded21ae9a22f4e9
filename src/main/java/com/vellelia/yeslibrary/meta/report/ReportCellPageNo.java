/*
 * Translates page-number cell styles between int codes and names. parse ignores case and returns
 * -1 for unknown or null input, while toString returns "" for unknown codes.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellPageNo {
	public final static int Page = 0;
	public final static String STR_Page = "Page";

	public final static int PageOfCount = 1;
	public final static String STR_PageOfCount = "PageOfCount";

	public static int parse(String s) {
		if (STR_Page.equalsIgnoreCase(s))
			return Page;
		else if (STR_PageOfCount.equalsIgnoreCase(s))
			return PageOfCount;
		return -1;
	}

	public static String toString(int s) {
		String result="";
		switch (s) {
		case Page:
			result = STR_Page;
			break;
		case PageOfCount:
			result = STR_PageOfCount;
			break;
		}
		return result;
	}
}
