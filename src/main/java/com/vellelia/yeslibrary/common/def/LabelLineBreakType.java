/*
 * Maps label overflow modes between names and codes 1 to 5, and through getTruncateAt to Android
 * TextUtils.TruncateAt values used to ellipsize text. parse ignores case and returns -1 when no
 * name matches. toString returns "" for an unknown code. getTruncateAt returns null both for
 * ENDHIDE and for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

import android.text.TextUtils;

public class LabelLineBreakType {
	public static final String STR_HEAD = "Head";// 头部折叠，显示尾部。例如：...456
	public static final String STR_TAIL = "Tail";// 尾部折叠，显示头部。例如：abc...
	public static final String STR_MIDDLE = "Middle";// 中部折叠，显示头尾。例如：ab...56
	public static final String STR_MARQUEE = "Marquee";// 跑马灯，自动滚动文本，全部显示
	public static final String STR_ENDHIDE = "EndHide";// 隐藏尾部（用于千万级数据显示 显示亿，千万...） 例如：...m
	public static final int HEAD = 1;
	public static final int TAIL = 2;
	public static final int MIDDLE = 3;
	public static final int MARQUEE = 4;
	public static final int ENDHIDE = 5;

	public static int parse(String str) {
		int type = -1;
		if (STR_HEAD.equalsIgnoreCase(str)) {
			type = HEAD;
		} else if (STR_TAIL.equalsIgnoreCase(str)) {
			type = TAIL;
		} else if (STR_MIDDLE.equalsIgnoreCase(str)) {
			type = MIDDLE;
		} else if (STR_MARQUEE.equalsIgnoreCase(str)) {
			type = MARQUEE;
		} else if (STR_ENDHIDE.equalsIgnoreCase(str)) {
			type = ENDHIDE;
		}
		return type;
	}

	public static String toString(int type) {
		String str = "";
		switch (type) {
		case HEAD:
			str = STR_HEAD;
			break;
		case TAIL:
			str = STR_TAIL;
			break;
		case MIDDLE:
			str = STR_MIDDLE;
			break;
		case MARQUEE:
			str = STR_MARQUEE;
			break;
		case ENDHIDE:
			str = STR_ENDHIDE;
			break;
		default:
			break;
		}
		return str;
	}

	public static TextUtils.TruncateAt getTruncateAt(int type) {
		// ENDHIDE has no TruncateAt counterpart, so its null cannot be told apart from an unknown
		// code's null. A caller that must treat ENDHIDE differently has to test the type, not this
		// result.
		TextUtils.TruncateAt str = null;
		switch (type) {
		case HEAD:
			// HEAD (1) maps to START, which shortens the start of the text and keeps its end, as
			// in the "...456" example on STR_HEAD.
			str = TextUtils.TruncateAt.START;
			break;
		case TAIL:
			str = TextUtils.TruncateAt.END;
			break;
		case MIDDLE:
			str = TextUtils.TruncateAt.MIDDLE;
			break;
		case MARQUEE:
			str = TextUtils.TruncateAt.MARQUEE;
			break;
		case ENDHIDE:
			str = null;
			break;
		default:
			break;
		}
		return str;
	}
}
