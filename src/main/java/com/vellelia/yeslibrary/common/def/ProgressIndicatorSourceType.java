/*
 * Converts the two progress-indicator source names, Items (0) and Data (1), to codes and back.
 * Unknown codes give null.
 */
package com.vellelia.yeslibrary.common.def;

public class ProgressIndicatorSourceType {
	public static final int ITEMS = 0;
	public static final String STR_ITEMS = "Items";
	
	public static final int Data = 1;
	public static final String STR_Data = "Data";
	
	public static final String toString(int iType) {
		String strType = null;
		switch (iType) {
        	case ITEMS:
        		strType = STR_ITEMS;
        		break;
        	case Data:
        		strType = STR_Data;
        		break;
		}
		return strType;
	}
	
	/**
	 * Matching is case-insensitive; null or unmatched text gives -1.
	 */
	public static int parse(String strType) {
		int iType = -1;
		if (STR_Data.equalsIgnoreCase(strType)) {
			iType = Data;
		} else if (STR_ITEMS.equalsIgnoreCase(strType)) {
			iType = ITEMS;
		}
		return iType;
	}
}
