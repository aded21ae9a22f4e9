package com.vellelia.yeslibrary.common.def;

public class ImageOptiMode {
	/**
	 * The only code is 1; 0 is not a defined mode.
	 */
	public static final int USE_RESOURCE = 1;
	public static final String STR_USE_RESOURCE = "UseResource";// 采用框架内置的图标资源
	/**
	 * 获取图片优化模式的值
	 * @param str 模式名称
	 * @return 模式的值
	 */
	public static int parse(String str) {
		// Matching ignores case. Anything else, including null, gives -1.
		int sourceType = -1;
		if (STR_USE_RESOURCE.equalsIgnoreCase(str)) {
			sourceType = USE_RESOURCE;
		}

		return sourceType;
	}
	/**
	 * 获取图片优化模式的名称
	 * @param sourceType 模式的值
	 * @return 模式名称
	 */
	public static String toString(int sourceType) {
		String str = "";
		switch (sourceType) {
		case USE_RESOURCE:
			str = STR_USE_RESOURCE;
			break;
		default:
			break;
		}

		return str;
	}

}
