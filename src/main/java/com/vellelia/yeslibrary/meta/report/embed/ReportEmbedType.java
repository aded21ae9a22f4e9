/*
 * Integer codes 0 to 2 for the kinds of embedded report content.
 */
package com.vellelia.yeslibrary.meta.report.embed;

/**
 * @模块: 报表聚合类型
 * @文件: ReportEmbedType.java
 */
public class ReportEmbedType {
	public static final int Text = 0;
	public static final int Image = 1;
	public static final int Chart = 2;
}
