/*
 * Converts search-box data provider names to codes and back, using case-insensitive matching with
 * -1 and null for failures.
 */
package com.vellelia.yeslibrary.common.def;

public class SearchBoxProviderType {
	public static final int DataObject = 0;
	public static final String STR_DataObject = "DataObject";
	
	public static final int SQL = 1;
	public static final String STR_SQL = "SQL";
	
	public static final int Interface = 2;
	public static final String STR_Interface = "Interface";

	/**
	 * Null or unmatched text returns -1.
	 */
	public static final int parse(String strType) {
		int nType = -1;
		if (STR_DataObject.equalsIgnoreCase(strType)) {
			nType = DataObject;
		} else if (STR_Interface.equalsIgnoreCase(strType)) {
			nType = Interface;
		}
		return nType;
	}
	
	/**
	 * Codes that have no case return null.
	 */
	public static final String toString(int iType) {
		String strType = null;
		switch (iType) {
			case DataObject:
				strType = STR_DataObject;
				break;
			case Interface:
				strType = STR_Interface;
				break;
		}
		return strType;
	}
}
