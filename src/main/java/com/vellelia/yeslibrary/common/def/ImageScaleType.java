/*
 * Maps image scaling modes between codes 0 to 5 and names. parse ignores case and returns -1 for
 * unknown or null input. toString returns "" for a code outside 0 to 5.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageScaleType {
	public static final int CENTER = 0;
	public static final String STR_CENTER = "Center"; // 居中显示
	public static final int FIT_XY = 1;
	public static final String STR_FIT_XY = "Fit_XY"; // 拉伸显示
	public static final int FIT_START = 2;
	public static final String STR_FIT_START = "Fit_Start"; // 按比例拉伸显示,撑满Control的宽或高,X/Y坐标定位在顶端
	public static final int FIT_CENTER = 3;
	public static final String STR_FIT_CENTER = "Fit_Center";// 按比例拉伸显示,撑满Control的高或宽,X/Y坐标定位在中央
	public static final int FIT_END = 4;
	public static final String STR_FIT_END = "Fit_End"; // 按比例拉伸显示,撑满Control的宽或高,X/Y坐标定位在尾端
	public static final int CENTER_CROP = 5;
	/**
	 * Unlike the other modes, Center_Crop carries no comment describing how it draws, so its
	 * effect depends on the code that consumes code 5.
	 */
	public static final String STR_CENTER_CROP = "Center_Crop";
	 /**
	  * 获取图片缩放类型
	  * @param str 码
	  * @return 类型
	  */
	public static int parse(String str) {
		int sourceType = -1;
		// The names contain an underscore, so "fit_xy" matches FIT_XY and gives 1, while "FitXY"
		// matches nothing and gives -1.
		if (STR_CENTER.equalsIgnoreCase(str)) {
			sourceType = CENTER;
		} else if (STR_FIT_XY.equalsIgnoreCase(str)) {
			sourceType = FIT_XY;
		} else if (STR_FIT_START.equalsIgnoreCase(str)) {
			sourceType = FIT_START;
		} else if (STR_FIT_CENTER.equalsIgnoreCase(str)) {
			sourceType = FIT_CENTER;
		} else if (STR_FIT_END.equalsIgnoreCase(str)) {
			sourceType = FIT_END;
		} else if (STR_CENTER_CROP.equalsIgnoreCase(str)) {
			sourceType = CENTER_CROP;
		}

		return sourceType;
	}
	/**
	 * 获取图片缩放类型的码
	 * @param sourceType 类型
	 * @return 码
	 */
	public static String toString(int sourceType) {
		// An empty string, not null, marks an unknown code, matching FullscreenType and
		// ImageSourceType but not FormType.
		String str = "";
		switch (sourceType) {
		case CENTER:
			str = STR_CENTER;
			break;
		case FIT_XY:
			str = STR_FIT_XY;
			break;
		case FIT_START:
			str = STR_FIT_START;
			break;
		case FIT_CENTER:
			str = STR_FIT_CENTER;
			break;
		case FIT_END:
			str = STR_FIT_END;
			break;
		case CENTER_CROP:
			str = STR_CENTER_CROP;
			break;
		default:
			break;
		}

		return str;
	}

}
