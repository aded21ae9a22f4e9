/*
 * Maps the three bar item positions, codes 0 to 2, between int codes and names.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 项目容器的显示位置
 */
public class BarItemLocation {
	/**
	 * 左
	 */
	public final static int LEFT = 0;
	
	public final static String S_LEFT = "Left";
	
	/**
	 * 中间
	 */
	public final static int CENTER = 1;
	
	public final static String S_CENTER = "Center";
	
	/**
	 * 右
	 */
	public final static int RIGHT = 2;
	
	public final static String S_RIGHT = "Right";
	
	/**
	 * Case-insensitive, so "center" gives 1. Null or unknown text gives -1.
	 */
	public static int parse(String s) {
		int flag = -1;
		if (S_LEFT.equalsIgnoreCase(s)) {
			flag = LEFT;
		} else if (S_CENTER.equalsIgnoreCase(s)) {
			flag = CENTER;
		} else if (S_RIGHT.equalsIgnoreCase(s)) {
			flag = RIGHT;
		}
		return flag;
	}
	
	/**
	 * Unknown codes give null, not an empty string, so callers that append or compare the result
	 * must handle null.
	 */
	public static String toString(int flag) {
		String s = null;
		switch (flag) {
			case LEFT:
				s = S_LEFT;
				break;
			case CENTER:
				s = S_CENTER;
				break;
			case RIGHT:
				s = S_RIGHT;
				break;
		}
		return s;
	}
	

}
