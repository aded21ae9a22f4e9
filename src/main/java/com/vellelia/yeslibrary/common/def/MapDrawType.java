/*
 * Translates map drawing provider codes (Custom, Baidu, Gaode) between ints 0..2 and their
 * upper-case names.
 */
package com.vellelia.yeslibrary.common.def;

public class MapDrawType {

	public final static int Custom = 0;
	public final static String STR_Custom = "CUSTOM";

	public final static int Baidu = 1;
	public final static String STR_Baidu = "BAIDU";

	public final static int Gaode = 2;
	public final static String STR_Gaode = "GAODE";

	public static int parse(String str) {
		// Matching ignores case, so "gaode" yields 2. Null or unrecognised text yields -1.
		int type = -1;
		if (STR_Baidu.equalsIgnoreCase(str)) {
			type = Baidu;
		}else if(STR_Gaode.equalsIgnoreCase(str)){
			type = Gaode;
		}
		else if (STR_Custom.equalsIgnoreCase(str)) {
			type = Custom;
		}
		return type;
	}

	public static String toString(int type) {
		// An unknown code returns null rather than an empty string, so callers must check the
		// result.
		String s = null;
		switch (type) {
		case Custom:
			s = STR_Custom;
			break;
		case Baidu:
			s = STR_Baidu;
			break;
		case Gaode:
			s = STR_Gaode;
			break;
		default:
			break;
		}
		return s;
	}

}
