/*
 * Converts report underline style names to codes and back. The code for None is -1, which is also
 * the value parse returns for anything it does not recognise.
 */
package com.vellelia.yeslibrary.common.def;

public class ReportUnderLineStyle {
	public static final int None = -1;
	public static final String STR_NONE = "None";

	public static final int SolidNormal = 0;
	public static final String STR_SOLIDNORMAL = "SolidNormal";

	public static final int Dashed = 1;
	public static final String STR_DASHED = "Dashed";

	public static final int SolidBold = 2;
	public static final String STR_SOLIDBOLD = "SolidBold";

	/**
	 * s must be non-null, because the method is called on it. "None" matches no branch and so
	 * returns -1, which equals None. Any other unknown text also returns -1.
	 */
	public static int parse(String s) {
		int iLineStyle = -1;

		if (s.equalsIgnoreCase(STR_SOLIDNORMAL)) {
			iLineStyle = SolidNormal;
		} else if (s.equalsIgnoreCase(STR_DASHED)) {
			iLineStyle = Dashed;
		} else if (s.equalsIgnoreCase(STR_SOLIDBOLD)) {
			iLineStyle = SolidBold;
		}

		return iLineStyle;
	}

	/**
	 * Starting from "None" means any unlisted code, for example 9, is written as "None" rather
	 * than null.
	 */
	public static String toString(int iUnderLineStyle) {
		String strUnderLineStyle = STR_NONE;
		switch (iUnderLineStyle) {
		case None:
			strUnderLineStyle = STR_NONE;
			break;
		case SolidNormal:
			strUnderLineStyle = STR_SOLIDNORMAL;
			break;
		case Dashed:
			strUnderLineStyle = STR_DASHED;
			break;
		case SolidBold:
			strUnderLineStyle = STR_SOLIDBOLD;
			break;
		}
		return strUnderLineStyle;
	}
}
