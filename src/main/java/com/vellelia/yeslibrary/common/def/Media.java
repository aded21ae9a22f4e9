/*
 * Treats media kinds as bit flags, so one int can hold any mix of web, PC, iOS and Android.
 * valueOf builds that mask from "|"-separated names, and the add, remove and isSupport helpers
 * edit and test it. toString renders the mask through the media table.
 */
package com.vellelia.yeslibrary.common.def;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.Arrays;

public class Media {
	public static final int WEB = 2;
	public static final int PC = 4;
	public static final int IOS = 8;
	public static final int ANDROID = 16;
	public static final String STR_WEB = "WEB";
	public static final String STR_PC = "PC";
	public static final String STR_IOS = "IOS";
	public static final String STR_ANDROID = "ANDROID";
	/**
	 * Pairs each flag with its name. toString walks this table in order, so the order here fixes
	 * the order of the output.
	 */
	public static final Object media[][] = { { WEB, STR_WEB }, { PC, STR_PC }, { IOS, STR_IOS }, { ANDROID, STR_ANDROID }, };

	public static boolean isSupportMedia(int media, int value) {
		// True when the two masks share at least one bit; for example, media 8 against value 10
		// (WEB|IOS) is true.
		return (value & media) != 0;
	}

	public static int addMedia(int value, int media) {
		return (value | media);
	}

	public static int removeMedia(int value, int media) {
		// Clears only the given bits; removing 4 from 6 leaves 2.
		return (value & ~media);
	}

	/**
	 * Prints each flag value and a sample string split on either '|' or '^'.
	 */
	public static void main(String[] args) {
		LogUtils.println(WEB);
		LogUtils.println(PC);
		LogUtils.println(IOS);
		LogUtils.println(ANDROID);
		LogUtils.println(Arrays.deepToString("all|ios^android".split("\\||\\^")));
	}

	public static int valueOf(String media) {
		if (media == null || media.isEmpty()) {
			return 0;
		}
		// Only '|' separates names, and unknown parts add nothing, so "web|ios|tv" gives 2|8 = 10.
		String media_[] = media.split("\\|");
		int value = 0;
		for (String str : media_) {
			if (Media.STR_WEB.equalsIgnoreCase(str)) {
				value |= Media.WEB;
			} else if (Media.STR_PC.equalsIgnoreCase(str)) {
				value |= Media.PC;
			} else if (Media.STR_IOS.equalsIgnoreCase(str)) {
				value |= Media.IOS;
			} else if (Media.STR_ANDROID.equalsIgnoreCase(str)) {
				value |= Media.ANDROID;
			}
		}
		return value;
	}

	public static String toString(int value) {
		if (value == 0) {
			return "";
		}
		StringBuilder p = new StringBuilder();
		for (Object o[] : media) {
			if ((value & (Integer) o[0]) != 0) {
				// Each matched name is followed by a comma, so 10 becomes "WEB,IOS," with a
				// trailing comma.
				p.append(o[1]).append(",");
			}
		}
		return p.toString();
	}

}
