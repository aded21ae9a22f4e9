/*
 * Converts upload button targets, Head (0) and Grid (1), between text and int codes.
 */
package com.vellelia.yeslibrary.common.def;

public class UploadButtonTargetType {
	public static final int Head = 0;
	public static final String STR_Head = "Head";
	
	public static final int Grid = 1;
	public static final String STR_Grid = "Grid";
	
	/**
	 * Only "Grid", in any case, gives 1; any other text, including null, gives Head (0), so parse
	 * never fails.
	 */
	public static int parse(String str) {
		int type = Head;
		if ("Grid".equalsIgnoreCase(str)) {
			type = Grid;
		}
		return type;
	}
	
	public static String toString(int type) {
		String str = "";
		switch (type) {
		case Head:
			str = "Head";
			break;
			
		case Grid:
			str = "Grid";
			break;
		default:
			break;
		}
		return str;
	}
}
