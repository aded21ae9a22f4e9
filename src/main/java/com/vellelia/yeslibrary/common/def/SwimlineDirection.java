/*
 * Converts swimlane directions between text and int codes, Vertical (0) and Horizontal (1).
 */
package com.vellelia.yeslibrary.common.def;

public class SwimlineDirection {
	public static final int VERTICAL = 0;
	public static final String STR_VERTICAL = "Vertical";
	public static final int HORIZONTAL = 1;
	public static final String STR_HORIZONTAL = "Horizontal";
	
	/**
	 * Only an exact, case-sensitive "Horizontal" gives 1; any other text, including null or
	 * "horizontal", gives Vertical (0).
	 */
	public static int parse(String value){
		int result = VERTICAL;
		if(STR_HORIZONTAL.equals(value)){
			result = SwimlineDirection.HORIZONTAL;
		}
		return result;
	}
	
	/**
	 * Unknown codes give null.
	 */
	public static String toString(int layout){
		String result = null;
		switch(layout){
		case VERTICAL: result = STR_VERTICAL;break;
		case HORIZONTAL: result = STR_HORIZONTAL;break;
		}
		return result;
	}
}
