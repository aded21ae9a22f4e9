/*
 * Converts screen display modes between codes 0 to 2 and their names. parse ignores case and
 * returns -1 for unknown or null input. toString returns an empty string, not null, for an unknown
 * code.
 */
package com.vellelia.yeslibrary.common.def;

public class FullscreenType {
	public static final int FULLSCREEN = 0;
	public static final String STR_FULLSCREEN = "Fullscreen"; // 全屏,隐藏状态栏虚拟键
	public static final int IMMERSIVE = 1;
	public static final String STR_IMMERSIVE = "Immersive"; // 沉浸式,隐藏状态栏但虚拟键存在
	public static final int NORMAL = 2;
	public static final String STR_NORMAL = "Normal"; // 普通模式,状态栏和虚拟键均存在
	/**
	 * 获取模式对应的值
	 * @param str 模式
	 * @return 模式的值
	 */
	public static int parse(String str) {
		int type = -1;
		if (STR_FULLSCREEN.equalsIgnoreCase(str)) {
			type = FULLSCREEN;
		} else if (STR_IMMERSIVE.equalsIgnoreCase(str)) {
			type = IMMERSIVE;
		} else if (STR_NORMAL.equalsIgnoreCase(str)) {
			type = NORMAL;
		}
		return type;
	}
	/**
	 * 获取模式
	 * @param type 模式的值
	 * @return 模式
	 */
	public static String toString(int type) {
		// Starting from "" lets callers compare or append the result without a null check; for
		// example, toString(5) returns "".
		String str = "";
		switch (type) {
		case IMMERSIVE:
			str = STR_IMMERSIVE;
			break;
		case FULLSCREEN:
			str = STR_FULLSCREEN;
			break;
		case NORMAL:
			str = STR_NORMAL;
			break;
		default:
			break;
		}
		return str;
	}

}
