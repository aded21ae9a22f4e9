/*
 * Maps the three number display styles between codes 0 to 2 and their names. format goes from code
 * to name and returns null when the code is unknown. parse goes from name to code, ignoring case,
 * and returns -1 for an unknown or null name.
 */
package com.vellelia.yeslibrary.common.def;

public class FormatStyle {
	public static final int PERCENTSTYLE = 0;
	public static final String STR_PERCENTSTYLE = "PercentStyle";// 百分比数据格式
	public static final int DOLLARSTYLE = 1;
	public static final String STR_DOLLARSTYLE = "DollarStyle";//美元数据格式
	public static final int RMBSTYLE = 2;
	public static final String STR_RMBSTYLE = "RMBStyle";//人民币数据格式

	/**
	 * 格式化数据格式 
	 * @param type 格式
	 * @return 格式名称
	 */
	public static String format(int type) {
		String str = null;
		switch (type) {
		case PERCENTSTYLE:
			str = STR_PERCENTSTYLE;
			break;
		case DOLLARSTYLE:
			str = STR_DOLLARSTYLE;
			break;
		case RMBSTYLE:
			str = STR_RMBSTYLE;
			break;
		default:
			break;
		}
		return str;
	}
	/**
	 * 获取数据格式
	 * @param str 格式名称
	 * @return 类型
	 */
	public static int parse(String str) {
		// For example, "rmbstyle" equals STR_RMBSTYLE when case is ignored, so it gives 2, while
		// "RMB" gives -1.
		int type = -1;
		if (STR_PERCENTSTYLE.equalsIgnoreCase(str)) {
			type = PERCENTSTYLE;
		} else if (STR_DOLLARSTYLE.equalsIgnoreCase(str)) {
			type = DOLLARSTYLE;
		} else if (STR_RMBSTYLE.equalsIgnoreCase(str)) {
			type = RMBSTYLE;
		}
		return type;
	}

}
