/*
 * Defines the styles a transition line can be drawn with as int codes 0 through 10, each paired
 * with a string tag, and converts between the two. formatLineStyleString and parseLineStyle are
 * inverses over these eleven pairs, so a code written as its tag reads back as the same code.
 * Outside those pairs, formatting gives null and parsing gives -1. MetaTransitionGraphic stores
 * its line style as such an int code, starting at STEAIGHT_LINE.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

/**
 * 流程流向线LineStyle的枚举值
 * 
 *
 */
public class LineStyle {

	/**
	 * Code 0 is the default: MetaTransitionGraphic starts with it, and it is also the value optInt
	 * yields when JSON has no "line-style".
	 */
	public final static int STEAIGHT_LINE = 0;
	public final static String STR_STEAIGHT_LINE = "StraightLine";

	public final static int CHAMFER_CURVE_H_ONE = 1;
	public final static String STR_CHAMFER_CURVE_H_ONE = "ChamferCurveHOne";

	public final static int CHAMFER_CURVE_V_ONE = 2;
	public final static String STR_CHAMFER_CURVE_V_ONE = "ChamferCurveVOne";

	public final static int CHAMFER_CURVE_H_TWO = 3;
	public final static String STR_CHAMFER_CURVE_H_TWO = "ChamferCurveHTwo";

	public final static int CHAMFER_CURVE_V_TWO = 4;
	public final static String STR_CHAMFER_CURVE_V_TWO = "ChamferCurveVTwo";

	public final static int FILLET_CURVE_H_ONE = 5;
	public final static String STR_FILLET_CURVE_H_ONE = "FilletCurveHOne";

	public final static int FILLET_CURVE_V_ONE = 6;
	public final static String STR_FILLET_CURVE_V_ONE = "FilletCurveVOne";

	public final static int FILLET_CURVE_H_TWO = 7;
	public final static String STR_FILLET_CURVE_H_TWO = "FilletCurveHTwo";

	public final static int FILLET_CURVE_V_TWO = 8;
	public final static String STR_FILLET_CURVE_V_TWO = "FilletCurveVTwo";

	/**
	 * Unlike the chamfer and fillet families, this family has only the TWO forms, codes 9 and 10.
	 */
	public final static int OBKIQUE_CURVE_H_TWO = 9;
	public final static String STR_OBKIQUE_CURVE_H_TWO = "ObliqueCurveHTwo";

	public final static int OBKIQUE_CURVE_V_TWO = 10;
	public final static String STR_OBKIQUE_CURVE_V_TWO = "ObliqueCurveVTwo";

	/**
	 * Returns the tag in its exact case, e.g. 7 gives "FilletCurveHTwo"; codes outside 0 to 10,
	 * including -1 from a failed parse, return null.
	 */
	public static String formatLineStyleString(int lineStyle) {
		switch (lineStyle) {
		case STEAIGHT_LINE:
			return STR_STEAIGHT_LINE;
		case CHAMFER_CURVE_H_ONE:
			return STR_CHAMFER_CURVE_H_ONE;
		case CHAMFER_CURVE_V_ONE:
			return STR_CHAMFER_CURVE_V_ONE;
		case CHAMFER_CURVE_H_TWO:
			return STR_CHAMFER_CURVE_H_TWO;
		case CHAMFER_CURVE_V_TWO:
			return STR_CHAMFER_CURVE_V_TWO;
		case FILLET_CURVE_H_ONE:
			return STR_FILLET_CURVE_H_ONE;
		case FILLET_CURVE_V_ONE:
			return STR_FILLET_CURVE_V_ONE;
		case FILLET_CURVE_H_TWO:
			return STR_FILLET_CURVE_H_TWO;
		case FILLET_CURVE_V_TWO:
			return STR_FILLET_CURVE_V_TWO;
		case OBKIQUE_CURVE_H_TWO:
			return STR_OBKIQUE_CURVE_H_TWO;
		case OBKIQUE_CURVE_V_TWO:
			return STR_OBKIQUE_CURVE_V_TWO;
		default:
			return null;
		}
	}

	/**
	 * Compares the text against each tag in turn, ignoring case, e.g. "filletcurvehtwo" gives 7;
	 * the tags are distinct, so at most one branch matches. Null or unknown text returns -1, which
	 * formatLineStyleString maps back to null.
	 */
	public static int parseLineStyle(String lineStyle) {
		int result = -1;
		if (STR_STEAIGHT_LINE.equalsIgnoreCase(lineStyle)) {
			result = STEAIGHT_LINE;
		} else if (STR_CHAMFER_CURVE_H_ONE.equalsIgnoreCase(lineStyle)) {
			result = CHAMFER_CURVE_H_ONE;
		} else if (STR_CHAMFER_CURVE_V_ONE.equalsIgnoreCase(lineStyle)) {
			result = CHAMFER_CURVE_V_ONE;
		} else if (STR_CHAMFER_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			result = CHAMFER_CURVE_H_TWO;
		} else if (STR_CHAMFER_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			result = CHAMFER_CURVE_V_TWO;
		} else if (STR_FILLET_CURVE_H_ONE.equalsIgnoreCase(lineStyle)) {
			result = FILLET_CURVE_H_ONE;
		} else if (STR_FILLET_CURVE_V_ONE.equalsIgnoreCase(lineStyle)) {
			result = FILLET_CURVE_V_ONE;
		} else if (STR_FILLET_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			result = FILLET_CURVE_H_TWO;
		} else if (STR_FILLET_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			result = FILLET_CURVE_V_TWO;
		} else if (STR_OBKIQUE_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			result = OBKIQUE_CURVE_H_TWO;
		} else if (STR_OBKIQUE_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			result = OBKIQUE_CURVE_V_TWO;
		}
		return result;
	}

}
