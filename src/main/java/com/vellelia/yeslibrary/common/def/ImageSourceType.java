/*
 * Maps where an image comes from (Data, Resource or URL) between codes 1 to 3 and names. No code 0
 * exists. parse matches ignoring case and returns -1 for unknown or null names, and toString
 * returns "" for any other code, including 0.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageSourceType {
	public static final int DATA = 1;
	public static final String STR_DATA = "Data"; // 数据库的数据类型
	public static final int RESOURCE = 2;
	public static final String STR_RESOURCE = "Resource"; // 内置的资源类型
	public static final int URL = 3;
	public static final String STR_URL = "URL"; // 网络的资源类型

	/**
	 * 获取图片来源类型
	 * @param str 图片来源码
	 * @return 图片来源类型
	 */
	public static int parse(String str) {
		int sourceType = -1;
		if (STR_DATA.equalsIgnoreCase(str)) {
			sourceType = DATA;
		} else if (STR_RESOURCE.equalsIgnoreCase(str)) {
			sourceType = RESOURCE;
		} else if (STR_URL.equalsIgnoreCase(str)) {
			sourceType = URL;
		}

		return sourceType;
	}
	/**
	 * 获取图片来源码
	 * @param sourceType 图片来源类型
	 * @return 图片来源码
	 */
	public static String toString(int sourceType) {
		String str = "";
		switch (sourceType) {
		case DATA:
			str = STR_DATA;
			break;
		case RESOURCE:
			str = STR_RESOURCE;
			break;
		case URL:
			str = STR_URL;
			break;
		default:
			break;
		}

		return str;
	}

}
