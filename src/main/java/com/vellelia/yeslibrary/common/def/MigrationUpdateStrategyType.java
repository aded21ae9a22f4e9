/*
 * Maps the migration update strategy codes Normal, InsertFast and UpdateFast between ints, which
 * start at 1, and their names.
 */
package com.vellelia.yeslibrary.common.def;

public class MigrationUpdateStrategyType {
	public final static int NORMAL = 1;
	public final static String STR_NORMAL = "Normal";

	public final static int INSERT_FAST = 2;
	public final static String STR_INSERT_FAST = "InsertFast";
	
	public final static int UPDATE_FAST = 3;
	public final static String STR_UPDATE_FAST = "UpdateFast";
	

	public static int parse(String str) {
		// str must not be null, because equalsIgnoreCase is called on it. Matching ignores case,
		// and unknown text returns -1.
		if (str.equalsIgnoreCase(STR_NORMAL)) {
			return MigrationUpdateStrategyType.NORMAL;
		} else if (str.equalsIgnoreCase(STR_INSERT_FAST)) {
			return MigrationUpdateStrategyType.INSERT_FAST;
		}else if (str.equalsIgnoreCase(STR_UPDATE_FAST)) {
			return MigrationUpdateStrategyType.UPDATE_FAST;
		}
		return -1;
	}

	public static String toString(int type) {
		// Codes other than 1 to 3, including 0, leave this null.
		String typeStr = null;
		switch (type) {
		case NORMAL:
			typeStr = STR_NORMAL;
			break;
		case INSERT_FAST:
			typeStr = STR_INSERT_FAST;
			break;
		case UPDATE_FAST:
			typeStr = STR_UPDATE_FAST;
			break;
		}
		return typeStr;
	}
}
