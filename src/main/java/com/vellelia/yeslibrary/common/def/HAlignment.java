/*
 * Maps the horizontal alignment names Left, Center and Right to fixed int values and back. parse
 * ignores case and returns -1 when no name matches. toString returns "" for any other int.
 */
package com.vellelia.yeslibrary.common.def;

public class HAlignment{
	public static final int LEFT = 8388611; 
	public static final String STR_LEFT = "Left";
	public static final int CENTER = 0x01;
	public static final String STR_CENTER = "Center";

	public static final int RIGHT = 8388613; 
	public static final String STR_RIGHT = "Right";
	
	public static int parse(String str) {
		int align = -1;
		if(STR_LEFT.equalsIgnoreCase(str)) {
			align = LEFT;
		} else if(STR_CENTER.equalsIgnoreCase(str)) {
			align = CENTER;
		} else if(STR_RIGHT.equalsIgnoreCase(str)) {
			align = RIGHT;
		}
		
		return align;
	}
	
	public static String toString(int align) {
		String str = "";
		// Only the three exact constant values match a case here, so any other int, including one
		// close to LEFT or RIGHT, falls to default and yields "".
		switch (align) {
        case LEFT:
        	str = STR_LEFT;
        	break;
        case CENTER:
        	str = STR_CENTER;
        	break;
		case RIGHT:
        	str = STR_RIGHT;
			break;
		default:
			break;
		}
		
		return str;
	}
	
}
