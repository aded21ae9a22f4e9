/*
 * Converts popup-button placements between int codes and text names: parse reads a side or a
 * corner written as two bar-separated words, and toString writes the same code back. The four
 * sides use codes 0 to 3 and the four corners use 4 to 7, with each code paired to its display
 * string.
 */
package com.vellelia.yeslibrary.common.def;

public class PopButtonLocationType {

	public static final int TOP = 0;
	public static final String STR_TOP = "Top";
	public static final int BOTTOM = 1;
	public static final String STR_BOTTOM = "Bottom";
	public static final int LEFT = 2;
	public static final String STR_LEFT = "Left";
	public static final int RIGHT = 3;
	public static final String STR_RIGHT = "Right";
	public static final int TOPLEFT = 4;
	public static final String STR_TOPLEFT = "Top|Left";
	public static final int TOPRIGHT = 5;
	public static final String STR_TOPRIGHT = "Top|Right";
	public static final int BOTTOMLEFT = 6;
	public static final String STR_BOTTOMLEFT = "Bottom|Left";
	public static final int BOTTOMRIGHT = 7;
	public static final String STR_BOTTOMRIGHT = "Bottom|Right";
	
	/**
	 * The first part chooses a side and the optional second part narrows it to a corner, so either
	 * order works: "left|top" and "Top|Left" both give TOPLEFT (4). Matching ignores case and
	 * surrounding spaces. An unknown first part gives -1. An unknown or missing second part keeps
	 * the plain side, so "Top|Middle" gives TOP (0). Any parts after the second are ignored.
	 */
	public static int parse(String value) {
		int iValue = -1;
		
		String[] vs = value.split("\\|");
		// Only input made of bars alone, such as "|", splits to an empty array, because trailing
		// empty strings are dropped; this guard returns -1 before vs[0] is read.
		if (vs.length < 1) {
			return iValue;
		}
		String v1 = vs[0].trim();
		// With no bar, v2 stays null, and equalsIgnoreCase(null) is false, so each branch falls
		// through to its plain side.
		String v2 = null;
		if (vs.length > 1) {
			v2 = vs[1].trim();
		}
		
		if (STR_TOP.equalsIgnoreCase(v1)) {
			if (STR_LEFT.equalsIgnoreCase(v2)) {
				iValue = TOPLEFT;
			} else if (STR_RIGHT.equalsIgnoreCase(v2)) {
				iValue = TOPRIGHT;
			} else {
				iValue = TOP;
			}
		} else if (STR_BOTTOM.equalsIgnoreCase(v1)) {
			if (STR_LEFT.equalsIgnoreCase(v2)) {
				iValue = BOTTOMLEFT;
			} else if (STR_RIGHT.equalsIgnoreCase(v2)) {
				iValue = BOTTOMRIGHT;
			} else {
				iValue = BOTTOM;
			}
		} else if (STR_LEFT.equalsIgnoreCase(v1)) {
			if (STR_TOP.equalsIgnoreCase(v2)) {
				iValue = TOPLEFT;
			} else if (STR_BOTTOM.equalsIgnoreCase(v2)) {
				iValue = BOTTOMLEFT;
			} else {
				iValue = LEFT;
			}
		} else if (STR_RIGHT.equalsIgnoreCase(v1)) {
			if (STR_TOP.equalsIgnoreCase(v2)) {
				iValue = TOPRIGHT;
			} else if (STR_BOTTOM.equalsIgnoreCase(v2)) {
				iValue = BOTTOMRIGHT;
			} else {
				iValue = RIGHT;
			}
		}
		
		return iValue;
	}

	/**
	 * Codes outside 0 to 7 return null. Corners always come out vertical first, so
	 * parse("Left|Top") followed by toString gives "Top|Left".
	 */
	public static String toString(int value) {
		String strValue = null;
		
		switch(value) {
        case TOP: {
        	strValue = STR_TOP;
        	break;
        }
        case BOTTOM: {
        	strValue = STR_BOTTOM;
        	break;
        }
        case LEFT: {
        	strValue = STR_LEFT;
        	break;
        }
        case RIGHT: {
        	strValue = STR_RIGHT;
        	break;
        }
		case TOPLEFT: {
			strValue = STR_TOPLEFT;
        	break;
        }
		case TOPRIGHT: {
			strValue = STR_TOPRIGHT;
        	break;
        }
		case BOTTOMLEFT: {
			strValue = STR_BOTTOMLEFT;
        	break;
        }
		case BOTTOMRIGHT: {
			strValue = STR_BOTTOMRIGHT;
        	break;
        }
		}
		
		return strValue;
	}
}
