/*
 * Int codes 0 to 3 for a row's edit state, with parseString giving the name Row prints.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public class RowState {
	public static final int NORMAL = 0;

	public static final int NEW = 1;

	public static final int MODIFIED = 2;

	public static final int DELETED = 3;

	public static String parseString(int rowState) {
		switch (rowState) {
		case NORMAL:
			return "NORMAL";
		case NEW:
			return "NEW";
		case MODIFIED:
			return "MODIFIED";
		case DELETED:
			return "DELETED";
		}
		// Any other code gives an empty string.
		return "";
	}
}
