/*
 * Converts between two integer data-type codes and their text names; parse and toString undo each
 * other for each known code.
 */
package com.vellelia.yeslibrary.common.def;

public class CustomDataType {
	
	public final static int Expand = 0;
	
	public final static String STR_EXPAND = "Expand";
	
	public final static int Table = 1;
	
	public final static String STR_TABLE = "Table";
	
	public static int parse(String str) {
		
		// Stays -1 for a null or unmatched string; case is ignored, so "table" gives 1.
		int type = -1;

		if (STR_EXPAND.equalsIgnoreCase(str)) {
			type = Expand;
		} else if (STR_TABLE.equalsIgnoreCase(str)) {
			type = Table;
		}

		return type;
		
	}
	
	public static String toString(int type) {

		// Unknown codes yield an empty string rather than null.
		String s = "";

		switch (type) {
		case Expand:
			s = STR_EXPAND;
			break;

		case Table:
			s = STR_TABLE;
			break;			
		}
					
		return s;
		
	}
	

}
