/*
 * Named integer codes for sync trigger points, each paired with a display name in an EntityMap.
 * formatString turns a code into its name, parseString turns a name into its code.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.type;

public class SyncTriggerType {
	public static final int NO_OPT = -1;
	public static final String STR_NO_OPT = "NoOpt";
	public static final int BILL_SAVE = 0;
	public static final String STR_BILL_SAVE = "BillSave";
	public static final int INSTANCE_START = 1;
	public static final String STR_INSTANCE_START = "InstanceStart";
	public static final int INSTANCE_END = 2;
	public static final String STR_INSTANCE_END = "InstanceEnd";

	static EntityMap map = new EntityMap();

	static {
		map.put(NO_OPT, STR_NO_OPT);
		map.put(BILL_SAVE, STR_BILL_SAVE);
		map.put(INSTANCE_START, STR_INSTANCE_START);
		map.put(INSTANCE_END, STR_INSTANCE_END);
	}

	/**
	 * Returns null for a code with no entry, e.g. formatString(3).
	 */
	public static String formatString(Integer type) {
		return map.formatString(type);
	}

	/**
	 * Matching ignores case, e.g. "billsave" gives 0; an unknown name gives -1, the same value as
	 * NO_OPT.
	 */
	public static Integer parseString(String str) {
		return map.parseString(str);
	}
}
