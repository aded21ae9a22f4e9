/*
 * Maps the path target kinds DataObject, Script and Service to codes 1..3 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class PathTargetType {
	public final static int DATAOBJECT = 1;
	public final static String TGT_DATAOBJECT = "DataObject";

	public final static int SCRIPT = 2;
	public final static String TGT_SCRIPT = "Script";

	public final static int SERVICE = 3;
	public final static String TGT_SERVICE = "Service";

	public static int parse(String str) {
		int type = -1;
		// Null skips every comparison and returns -1. Otherwise matching ignores case, and unknown
		// text also returns -1.
		if (str != null) {
			if (TGT_DATAOBJECT.equalsIgnoreCase(str)) {
				return PathTargetType.DATAOBJECT;
			} else if (TGT_SCRIPT.equalsIgnoreCase(str)) {
				return PathTargetType.SCRIPT;
			} else if (TGT_SERVICE.equalsIgnoreCase(str)) {
				return PathTargetType.SERVICE;
			}
		}
		return type;
	}

	public static String toString(int type) {
		// Codes outside 1..3, including 0, return null.
		String s = null;
		switch (type) {
		case DATAOBJECT:
			s = TGT_DATAOBJECT;
			break;
		case SCRIPT:
			s = TGT_SCRIPT;
			break;
		case SERVICE:
			s = TGT_SERVICE;
			break;
		default:
			break;
		}
		return s;
	}

}
