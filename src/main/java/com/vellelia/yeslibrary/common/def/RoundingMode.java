/*
 * Converts rounding-mode names to int codes and back. HALF_UP carries code 4 and is the fallback
 * when parsing, while the four ROUND_ modes take codes 0 to 3.
 */
package com.vellelia.yeslibrary.common.def;

public class RoundingMode {
	public static final int HALF_UP = 4;
	public static final String STR_HALF_UP = "HALF_UP";
	
	public static final int ROUND_UP = 0;
	public static final String STR_ROUND_UP = "ROUND_UP";
	
	public static final int ROUND_DOWN = 1;
	public static final String STR_ROUND_DOWN = "ROUND_DOWN";
	
	public static final int ROUND_CEILING = 2;
	public static final String STR_ROUND_CEILING = "ROUND_CEILING";
	
	public static final int ROUND_FLOOR = 3;
	public static final String STR_ROUND_FLOOR = "ROUND_FLOOR";

	/**
	 * Null or unknown text returns HALF_UP (4), not an error code, so a misspelt mode silently
	 * rounds half-up. Matching ignores case, so "round_floor" gives 3.
	 */
	public static int parse(String roundingMode) {
		int iMode = HALF_UP;
		
		if (STR_HALF_UP.equalsIgnoreCase(roundingMode)) {
			iMode = HALF_UP;
		} else if (STR_ROUND_UP.equalsIgnoreCase(roundingMode)) {
			iMode = ROUND_UP;
		} else if (STR_ROUND_DOWN.equalsIgnoreCase(roundingMode)) {
			iMode = ROUND_DOWN;
		} else if (STR_ROUND_CEILING.equalsIgnoreCase(roundingMode)) {
			iMode = ROUND_CEILING;
		} else if (STR_ROUND_FLOOR.equalsIgnoreCase(roundingMode)) {
			iMode = ROUND_FLOOR;
		}  
		
		return iMode;
	}
	
	/**
	 * Unknown codes return an empty string rather than null, so callers can append the result
	 * without a null check.
	 */
	public static String toString(int iMode) {
		String strMode = "";
		
		switch(iMode) {
        case HALF_UP: {
        	strMode = STR_HALF_UP;
        	break;
        }
        case ROUND_UP: {
        	strMode = STR_ROUND_UP;
        	break;
        }
        case ROUND_DOWN: {
        	strMode = STR_ROUND_DOWN;
        	break;
        }
        case ROUND_CEILING: {
        	strMode = STR_ROUND_CEILING;
        	break;
        }
        case ROUND_FLOOR: {
        	strMode = STR_ROUND_FLOOR;
        	break;
        }
		}
		
		return strMode;
	}
}
