/*
 * Maps the node pattern codes Normal, Distribution and Grab between ints 0..2 and their names.
 * parse and toString are inverses over these three values.
 */
package com.vellelia.yeslibrary.common.def;

public class NodePattern {

	public final static int NORMAL = 0;
	public final static String STR_NORMAL = "Normal";

	public final static int DISTRIBUTION = 1;
	public final static String STR_DISTRIBUTION = "Distribution";
	
	public final static int GRAB = 2;
	public final static String STR_GRAB = "Grab";
	
	public static int parse(String str) {
		// The order of the checks does not matter because the names are distinct. Case is ignored,
		// and null or unknown text yields -1.
		int pattern = -1;
		if (STR_GRAB.equalsIgnoreCase(str)) {
			pattern = GRAB;
		} else if (STR_DISTRIBUTION.equalsIgnoreCase(str)) {
			pattern = DISTRIBUTION;
		} else if (STR_NORMAL.equalsIgnoreCase(str)) {
			pattern = NORMAL;
		}
		return pattern;
	}

	public static String toString(int pattern) {
		// Unknown codes return "".
		String str = "";
		switch (pattern) {
		case NORMAL:
			str = STR_NORMAL;
			break;
		case DISTRIBUTION:
			str = STR_DISTRIBUTION;
			break;
		case GRAB:
			str = STR_GRAB;
			break;
		default:
			break;
		}
		return str;
	}
}
