/*
 * Maps icon positions Top, Bottom, Left and Right between codes 0 to 3 and names. toString returns
 * null for other codes. parse ignores case and returns -1 for unknown or null names.
 */
package com.vellelia.yeslibrary.common.def;

public class IconLocationType {
	public static final int TOP = 0;
	public static final String STR_TOP = "Top";
	public static final int BOTTOM = 1;
	public static final String STR_BOTTOM = "Bottom";
	/**
	 * These LEFT and RIGHT values (2 and 3) differ from the same-named constants in HAlignment, so
	 * codes from the two classes cannot be mixed.
	 */
	public static final int LEFT = 2;
	public static final String STR_LEFT = "Left";
	public static final int RIGHT = 3;
	public static final String STR_RIGHT = "Right";
	/**
	 * 格式化ICON位置
	 * @param align 位置
	 * @return 格式化后字符 
	 */
	public static String toString(int align) {
		String str = null;
		switch (align) {
		case TOP:
			str = STR_TOP;
			break;
		case BOTTOM:
			str = STR_BOTTOM;
			break;
		case LEFT:
			str = STR_LEFT;
			break;
		case RIGHT:
			str = STR_RIGHT;
			break;
		default:
			break;
		}

		return str;
	}
	/**
	 * 获取ICON位置类型
	 * @param str 位置
	 * @return 类型
	 */
	public static int parse(String str) {
		int align = -1;

		if (STR_TOP.equalsIgnoreCase(str)) {
			align = TOP;
		} else if (STR_BOTTOM.equalsIgnoreCase(str)) {
			align = BOTTOM;
		} else if (STR_LEFT.equalsIgnoreCase(str)) {
			align = LEFT;
		} else if (STR_RIGHT.equalsIgnoreCase(str)) {
			align = RIGHT;
		}

		return align;
	}

}
