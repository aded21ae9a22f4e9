/*
 * Converts the Plat and Tree data kinds between codes 0 and 1 and names. parse ignores case and
 * gives -1 for unknown or null text, and toString gives "" for unknown codes.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportDataExpandDataType {
	public static final int Plat = 0;
	public static final String STR_Plat = "Plat";
	public static final int Tree = 1;
	public static final String STR_Tree = "Tree";

	public static int parse(String s) {
		if (STR_Plat.equalsIgnoreCase(s))
			return Plat;
		else if (STR_Tree.equalsIgnoreCase(s))
			return Tree;
		return -1;
	}

	public static String toString(int s) {
		String result = "";
		switch (s) {
		case Plat:
			result = STR_Plat;
			break;
		case Tree:
			result = STR_Tree;
			break;
		}
		return result;
	}
}
