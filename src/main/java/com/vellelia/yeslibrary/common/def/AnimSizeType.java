/*
 * Maps the three size kinds, codes 0 to 2, between int codes and names. Unmatched input yields -1
 * or an empty string.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 动画尺寸类型
 */
public class AnimSizeType {

	/**
	 * 适对于自身，生成时即计算并固化
	 */
	public final static int Absolute = 0;

	public final static String STR_Absolute = "Absolute";

	/**
	 * 相对于自身，执行时才计算
	 */
	public final static int Self = 1;

	public final static String STR_Self = "Self";

	/**
	 * 相对于父控件，执行时才计算
	 */
	public final static int Parent = 2;

	public final static String STR_Parent = "Parent";



	/**
	 * Case-insensitive, so "parent" gives 2. Null or unknown text gives -1, since the constant is
	 * the receiver of equalsIgnoreCase.
	 */
	public static int parse(String s) {
		int type = -1;
		if (STR_Absolute.equalsIgnoreCase(s)) {
			type = Absolute;
		} else if (STR_Self.equalsIgnoreCase(s)) {
			type = Self;
		} else if (STR_Parent.equalsIgnoreCase(s)) {
			type = Parent;
		}
		return type;
	}

	/**
	 * Codes outside 0 to 2 give an empty string.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
			case Absolute:
				s = STR_Absolute;
				break;
			case Self:
				s = STR_Self;
				break;
			case Parent:
				s = STR_Parent;
				break;
		}
		return s;
	}
}
