/*
 * Converts report section kinds between codes 0 to 3 and names. Each constant's identifier differs
 * from its string; for example PAGE_HEAD maps to "PageHead". Since parse compares against the
 * strings ignoring case, "pagehead" gives 0 while "PAGE_HEAD" gives -1.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportSectionType {
	public static final int PAGE_HEAD = 0;
	public static final String STR_PAGE_HEAD = "PageHead";

	public static final int PARAGRAPH = 1;
	public static final String STR_PARAGRAPH = "Paragraph";

	public static final int TABLE = 2;
	public static final String STR_TABLE = "Table";

	public static final int PAGE_TAIL = 3;
	public static final String STR_PAGE_TAIL = "PageTail";

	public static int parse(String s) {
		if (STR_PAGE_HEAD.equalsIgnoreCase(s))
			return PAGE_HEAD;
		else if (STR_PARAGRAPH.equalsIgnoreCase(s))
			return PARAGRAPH;
		else if (STR_TABLE.equalsIgnoreCase(s))
			return TABLE;
		else if (STR_PAGE_TAIL.equalsIgnoreCase(s))
			return PAGE_TAIL;
		return -1;
	}

	public static String toString(int mode) {
		// Starts as null, so unknown codes return null rather than "".
		String result=null;
		switch (mode) {
		case PAGE_HEAD:
			result = STR_PAGE_HEAD;
			break;
		case PARAGRAPH:
			result = STR_PARAGRAPH;
			break;
		case TABLE:
			result = STR_TABLE;
			break;
		case PAGE_TAIL:
			result = STR_PAGE_TAIL;
			break;
		}
		return result;
	}
}
