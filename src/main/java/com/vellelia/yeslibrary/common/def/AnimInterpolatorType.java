/*
 * Maps nine animation interpolator kinds between int codes 0 to 8 and their names. parse and
 * toString are inverses over these names, and unmatched input yields -1 or an empty string.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 动画插值类型
 */
public class AnimInterpolatorType {

	public final static int ACCELERATE_DECELERATE = 0;

	public final static String STR_ACCELERATE_DECELERATE = "AccelerateDecelerate";

	public final static int ACCELERATE = 1;

	public final static String STR_ACCELERATE = "Accelerate";

	public final static int DECELERATE = 2;

	public final static String STR_DECELERATE = "Decelerate";

	public final static int LINEAR = 3;

	public final static String STR_LINEAR = "Linear";

	public final static int ANTICIPATE = 4;

	public final static String STR_ANTICIPATE = "Anticipate";

	public final static int ANTICIPATE_OVERSHOOT = 5;

	public final static String STR_ANTICIPATE_OVERSHOOT = "AnticipateOvershoot";

	public final static int BOUNCE = 6;

	public final static String STR_BOUNCE = "Bounce";

	public final static int CYCLE = 7;

	public final static String STR_CYCLE = "Cycle";

	public final static int OVERSHOOT = 8;

	public final static String STR_OVERSHOOT = "Overshoot";

	/**
	 * Matching is case-insensitive against each name in turn, so "linear" gives 3. Null or unknown
	 * text gives -1, because equalsIgnoreCase is called on the constant and returns false for
	 * null.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_ACCELERATE_DECELERATE.equalsIgnoreCase(s)) {
			type = ACCELERATE_DECELERATE;
		} else if (STR_ACCELERATE.equalsIgnoreCase(s)) {
			type = ACCELERATE;
		} else if (STR_DECELERATE.equalsIgnoreCase(s)) {
			type = DECELERATE;
		} else if (STR_LINEAR.equalsIgnoreCase(s)) {
			type = LINEAR;
		} else if (STR_ANTICIPATE.equalsIgnoreCase(s)) {
			type = ANTICIPATE;
		} else if (STR_ANTICIPATE_OVERSHOOT.equalsIgnoreCase(s)) {
			type = ANTICIPATE_OVERSHOOT;
		} else if (STR_BOUNCE.equalsIgnoreCase(s)) {
			type = BOUNCE;
		} else if (STR_CYCLE.equalsIgnoreCase(s)) {
			type = CYCLE;
		} else if (STR_OVERSHOOT.equalsIgnoreCase(s)) {
			type = OVERSHOOT;
		}
		return type;
	}

	/**
	 * Unknown codes, including -1 from parse, give an empty string. So "BOUNCE" goes to 6 and back
	 * to the canonical "Bounce".
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
		case ACCELERATE_DECELERATE:
			s = STR_ACCELERATE_DECELERATE;
			break;
		case ACCELERATE:
			s = STR_ACCELERATE;
			break;
		case DECELERATE:
			s = STR_DECELERATE;
			break;
		case LINEAR:
			s = STR_LINEAR;
			break;
		case ANTICIPATE:
			s = STR_ANTICIPATE;
			break;
		case ANTICIPATE_OVERSHOOT:
			s = STR_ANTICIPATE_OVERSHOOT;
			break;
		case BOUNCE:
			s = STR_BOUNCE;
			break;
		case CYCLE:
			s = STR_CYCLE;
			break;
		case OVERSHOOT:
			s = STR_OVERSHOOT;
			break;
		}
		return s;
	}
}
