/*
 * Maps the five directions top, bottom, left, right and center between lowercase names and the
 * codes 0 to 4. parse and toString use the same spellings, so a recognised name round-trips.
 */
package com.vellelia.yeslibrary.common.def;

public class DirectionType {
	public static final int TOP = 0;
	public static final String STR_TOP = "top";
	public static final int BOTTOM = 1;
	public static final String STR_BOTTOM = "bottom";
	public static final int LEFT = 2;
	public static final String STR_LEFT = "left";
	public static final int RIGHT = 3;
	public static final String STR_RIGHT = "right";
	public static final int CENTER = 4;
	public static final String STR_CENTER = "center";
	
	public static int parse(String str){
		// Matching ignores case, so "Left" gives 2. Null or unknown text leaves -1.
		int direction = -1;
		if("top".equalsIgnoreCase(str)){
			direction = TOP;
		}else if("bottom".equalsIgnoreCase(str)){
			direction = BOTTOM;
		}else if("left".equalsIgnoreCase(str)){
			direction = LEFT;
		}else if("right".equalsIgnoreCase(str)){
			direction = RIGHT;
		}else if("center".equalsIgnoreCase(str)){
			direction = CENTER;
		}
		
		return direction;
	}
	
	public static String toString(int direction){
		// Codes outside 0..4 give "". Recognised codes always come back in lowercase.
		String result = "";
		
		switch(direction){
		case TOP:
			result = STR_TOP;
			break;
		case BOTTOM:
			result = STR_BOTTOM;
			break;
		case LEFT:
			result = STR_LEFT;
			break;
		case RIGHT:
			result = STR_RIGHT;
			break;
		case CENTER:
			result = STR_CENTER;
			break;
		}
		
		return result;
	}
}
