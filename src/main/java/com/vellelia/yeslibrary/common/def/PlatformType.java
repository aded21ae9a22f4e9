/*
 * Treats platforms as bit flags PC=1, Android=2 and iOS=4, with Mobile=6 and All=7 as preset
 * unions. parse ORs together the flags of '|'-separated names through parseValue, and toString
 * turns a mask back into a list of names.
 */
package com.vellelia.yeslibrary.common.def;

public class PlatformType {


	public final static int PC = 1;

	public final static String STR_PC = "PC";

	
	public final static int Android = 2;

	public final static String STR_Android = "Android";


	public final static int iOS = 4;

	public final static String STR_iOS = "iOS";
	

	public final static int Mobile = 6;

	public final static String STR_Mobile = "Mobile";
	

	public final static int All = 7;

	public final static String STR_All = "All";
	

	
	public static int parseValue(String str) {
		// Unknown or null text returns 0, which adds no bits when parse ORs the results together.
		int type = 0;
		if (STR_All.equalsIgnoreCase(str)) {
			type =  All;
		} else if (STR_Mobile.equalsIgnoreCase(str)) {
			type = Mobile;

		} else if (STR_PC.equalsIgnoreCase(str)) {
			type = PC;
		} else if (STR_Android.equalsIgnoreCase(str)) {
			type = Android;
		} else if (STR_iOS.equalsIgnoreCase(str)) {
			type = iOS;
		}
		return type;
	}

	/**
	 * Maps only exact codes, so a mixed mask such as 3 returns "". It is an instance method,
	 * unlike the static members.
	 */
	public String toValueString(int type) {
		String s = "";
		switch (type) {
		case PC:
			s = STR_PC;
			break;
		case Android:
			s = STR_Android;
			break;
		case iOS:
			s = STR_iOS;
			break;
		case Mobile:
			s = STR_Mobile;
			break;
		case All:
			s = STR_All;
			break;
		default:
			break;
		}
		return s;
	}
	
	
	
	public static int parse(String str) {
		// Null or empty input gives 0. "PC|Mobile" gives 1|6 = 7, and a repeated name changes
		// nothing because OR is idempotent.
		int type = 0;

		if (str != null && !str.isEmpty()) {
			String v[] = str.split("\\|");
			for (int i = 0, size = v.length; i < size; i++) {
				String t = v[i];
				type |= parseValue(t);
			}
		}
		
		return type;
	}

	public static String toString(int type) {
		String s = "";
		// Only the low three bits are read, and all three set collapse to "All"; 7 and 15 both
		// give "All".
		if ((type & 0x07) == 0x07) {
			s = STR_All;
		} else if ((type & 0x06) == 0x06) {
			s = STR_Mobile;
			if ((type & 0x01) > 0) {
				s += ("|" + STR_PC);
			}
		} else {
			// Otherwise the single flags are joined with '|' in PC, Android, iOS order, so 5 gives
			// "PC|iOS" and 0 gives "".
			if ((type & 0x01) > 0) {
				s = STR_PC;
			}
			if ((type & 0x02) > 0) {
				if (s.isEmpty()) {
					s = STR_Android;
				} else {
					s += ("|" + STR_Android);
				}
			}
			if ((type & 0x04) > 0) {
				if (s.isEmpty()) {
					s = STR_iOS;
				} else {
					s += ("|" + STR_iOS);
				}
			}
		}

		return s;
	}

}
