/*
 * Named codes for the two sync modes, paired with display names in an EntityMap and converted both
 * ways through it.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class SyncMode {
	public static final int SYNC = 0;
	public static final String STR_SYNC = "Sync";
	public static final int ASYNC = 1;
	public static final String STR_ASYNC = "Async";

	static EntityMap map = new EntityMap();

	static {
		map.put(SYNC, STR_SYNC);
		map.put(ASYNC, STR_ASYNC);
	}

	public static String formatString(Integer type) {
		return map.formatString(type);
	}

	public static Integer parseString(String str) {
		// Unknown names give -1, which is neither SYNC nor ASYNC.
		return map.parseString(str);
	}
}
