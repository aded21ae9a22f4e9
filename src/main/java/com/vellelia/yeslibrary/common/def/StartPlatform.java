/*
 * Encodes a set of start platforms as bit flags (1, 2, 4, 8) and converts it to and from
 * pipe-separated names such as "PC|IOS".
 */
package com.vellelia.yeslibrary.common.def;

public class StartPlatform 
{
	public static final int PC = 1;
	public static final String STR_PC = "PC";
	public static final int Mobile = 2;
	public static final String STR_Mobile = "Mobile";
	public static final int Android = 4;
	public static final String STR_Android = "Android";
	public static final int IOS = 8;
	public static final String STR_IOS = "IOS";
	/**
	 * All four flags together, giving 15.
	 */
	public static final int All = PC | Mobile | Android | IOS;
	public static final String STR_All = "All";

	/**
	 * Null or empty input gives -1; otherwise each "|"-separated token is compared exactly, with
	 * case, and OR-ed in, so "PC|Android" gives 5, and input whose tokens all fail to match gives
	 * 0.
	 */
	public static int parse(String str){
		if(str==null || str.isEmpty()){
			return -1;
		}
		String s[] = str.split("\\|");
		int value = 0;
		for (int i = 0; i < s.length; i++) {
			if (s[i].equals(STR_PC)) {
				value = value | PC;
			}
			if (s[i].equals(STR_Mobile)) {
				value = value | Mobile;
			}
			if (s[i].equals(STR_Android)) {
				value = value | Android;
			}
			if (s[i].equals(STR_IOS)) {
				value = value | IOS;
			}
			if (s[i].equals(STR_All)) {
				value = value | All;
			}
		}
		return value;
	}
	
	public static String toString(int startPlatform) {
		String str = "";
		if ((startPlatform & PC) != 0) {
			str += "|"+STR_PC;
		}
		if ((startPlatform & Mobile) != 0) {
			str += "|"+"Mobile";
		}
		if ((startPlatform & Android) != 0) {
			str += "|"+"Android";
		}
		if ((startPlatform & IOS) != 0) {
			str += "|"+"IOS";
		}
		// Each flag adds a leading "|", so the first character is dropped; 5 gives "PC|Android",
		// and All gives the four names joined, never "All".
		if (str.length()>0) {
			str = str.substring(1); // 去掉第一个|
		}
		return str;
	}
}
