/*
 * Int codes 1 to 7 for row operations such as insert, delete, change, click and clear. No value is
 * 0, and there are no string forms or parse helpers.
 */
package com.vellelia.yeslibrary.common.def;

public class RowOpt {
	public static final int Insert = 1;
	public static final int Delete = 2;
	public static final int Change = 3;
	public static final int Click = 4;
	public static final int DblClick = 5;
	public static final int ClearAll = 6;
	public static final int DeleteAll = 7;
}
