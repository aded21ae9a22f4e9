/*
 * Converts tree data sources, Dict (0), Group (1) and Custom (2), between text and int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TreeDataSourceType {
	public static final int Dict = 0;
	public static final String STR_Dict = "Dict";
	
	public static final int Group = 1;
	public static final String STR_Group = "Group";
	
	public static final int Custom = 2;
	public static final String STR_Custom = "Custom";
	
	/**
	 * Matching ignores case; null or unknown text gives -1.
	 */
	public static int parse(String str) {
		int type = -1;
		if ("Dict".equalsIgnoreCase(str)) {
			type = Dict;
		} else if ("Group".equalsIgnoreCase(str)) {
			type = Group;
		} else if ("Custom".equalsIgnoreCase(str)) {
			type = Custom;
		}
		return type;
	}
	
	/**
	 * Unknown codes, such as parse's -1, give null.
	 */
	public static final String toString(int type) {
		String s = null;
		switch (type) {
		case Dict:
			s = "Dict";
			break;
		case Group:
			s = "Group";
			break;
		case Custom:
			s = "Custom";
			break;
		}
		return s;
	}
}
