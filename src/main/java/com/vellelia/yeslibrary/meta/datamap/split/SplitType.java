/*
 * Maps the split type names Group and Custom to the codes 0 and 1, and back again.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

public class SplitType {
	public static final int Group = 0, Custom = 1;
	
	public static final String STR_Group = "Group";
	
	public static final String STR_Custom = "Custom";

	/**
	 * Matching ignores case; unknown or null text returns -1.
	 */
	public static int parse(String str) {
		int ret = -1;
		if(STR_Group.equalsIgnoreCase(str)){
			ret = 0;
		}else if(STR_Custom.equalsIgnoreCase(str)){
			ret = 1;
		}
		return ret;
	}
	
	/**
	 * A static helper that takes a code and is unrelated to Object.toString; any code other than 0
	 * or 1 returns null.
	 */
	public static String toString(int i) {
		String ret = null;
		switch(i){
		case Group:
			ret = STR_Group;
			break;
		case Custom:
			ret = STR_Custom;
			break;
		}
		return ret;
	}
}
