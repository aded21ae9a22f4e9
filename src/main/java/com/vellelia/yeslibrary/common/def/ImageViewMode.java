/*
 * Maps the two large-image display modes, Self (0) and Pop (1), to names and back. parse ignores
 * case and returns -1 when no name matches. toString returns "" for any other code.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageViewMode {
	public static final int SELF = 0;
	public static final String STR_SELF = "Self";//本身就是一个大图
	public static final int POP = 1;
	public static final String STR_POP = "Pop";//弹出大图
	/**
	 * 获取大图的模式
	 * @param str 模式名称
	 * @return 模式的值
	 */
	public static int parse(String str) {
		int sourceType = -1;
		if (STR_SELF.equalsIgnoreCase(str)) {
			sourceType = SELF;
		} else if (STR_POP.equalsIgnoreCase(str)) {
			sourceType = POP;
		}

		return sourceType;
	}
	/**
	 * 获取大图的模式
	 * @param type 模式的值
	 * @return 模式名称
	 */
	public static String toString(int type) {
		String str = "";
		switch (type) {
		case SELF:
			str = STR_SELF;
			break;
		case POP:
			str = STR_POP;
			break;
		default:
			break;
		}

		return str;
	}

}
