/*
 * Maps cluster kinds between integer codes and their names; parse and toString reverse each other
 * for the three known kinds.
 */
package com.vellelia.yeslibrary.meta.setting;

/**
 * @模块: 集群类型
 * @文件: ClusterType.java
 */
public class ClusterType {
	public static final int One2One = 0;
	public static final String STR_One2One = "One2One";

	public static final int One2Set = 1;
	public static final String STR_One2Set = "One2Set";

	public static final int DBSplit = 2;
	public static final String STR_DBSplit = "DBSplit";

	public static int parse(String value) {
		// -1 marks an unknown or null name; matching ignores case, so "one2set" gives 1.
		int type = -1;
		if (STR_One2One.equalsIgnoreCase(value)) {
			type = One2One;
		} else if (STR_One2Set.equalsIgnoreCase(value)) {
			type = One2Set;
		} else if (STR_DBSplit.equalsIgnoreCase(value)) {
			type = DBSplit;
		}
		return type;
	}

	public static String toString(int type) {
		// Any code outside 0 to 2 leaves this null, for example the -1 from a failed parse.
		String value = null;
		switch (type) {
			case One2One:
				value = STR_One2One;
				break;
			case One2Set:
				value = STR_One2Set;
				break;
			case DBSplit:
				value = STR_DBSplit;
				break;
			default:
				break;
		}
		return value;
	}
}
