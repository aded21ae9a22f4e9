package com.vellelia.yeslibrary.report.base;

/**
 * 边框显示样式
 * 
 */
public class BorderStyle {
	/**
	 * 没有边框样式
	 */
	public static final int NONE = 0;
	/**
	 * 常规实线样式
	 */
	public static final int SolidNormal = 1;
	/**
	 * 虚线样式
	 */
	public static final int Dotted = 2;
	/**
	 * 粗实线样式
	 */
	public static final int SolidBold = 3;
}
