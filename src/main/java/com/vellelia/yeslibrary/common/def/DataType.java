/*
 * Translates column type codes to their display names and back by a linear search of two parallel
 * tables. parse and toString are inverses for the twelve listed types; anything outside them maps
 * to -1 or null.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Column data types of the data model, coded 1001–1012 (DBTypeUtil maps them to Java types):
 * whole numbers, text, date and time, decimals, binary, boolean.
 */
public class DataType {

	public static final int INT = 1001;
	public static final String STR_INT = "Integer";

	public static final int VARCHAR = 1002;
	public static final String STR_VARCHAR = "Varchar";

	public static final int DATETIME = 1003;
	public static final String STR_DATETIME = "DateTime";

	/** A date without time of day. */
	public static final int DATE = 1004;
	public static final String STR_DATE = "Date";

	public static final int NUMERIC = 1005;
	public static final String STR_NUMERIC = "Numeric";

	public static final int DOUBLE = 1006;
	public static final String STR_DOUBLE = "Double";

	public static final int FLOAT = 1007;
	public static final String STR_FLOAT = "Float";

	public static final int BINARY = 1008;
	public static final String STR_BINARY = "Binary";

	public static final int BOOLEAN = 1009;
	public static final String STR_BOOLEAN = "Boolean";

	public static final int LONG = 1010;
	public static final String STR_LONG = "Long";

	/** Long text. */
	public static final int TEXT = 1011;
	public static final String STR_TEXT = "Text";

	/** Fixed-length text. */
	public static final int CHAR = 1012;
	public static final String STR_CHAR = "Char";

	/**
	 * CODES and NAMES are parallel: index i pairs a code with its name. A new type must be added
	 * to both arrays at the same position, or parse and toString will mismatch.
	 */
	private static final int[] CODES = { INT, VARCHAR, DATETIME, DATE, NUMERIC, DOUBLE, FLOAT, BINARY, BOOLEAN, LONG,
			TEXT, CHAR };

	private static final String[] NAMES = { STR_INT, STR_VARCHAR, STR_DATETIME, STR_DATE, STR_NUMERIC, STR_DOUBLE,
			STR_FLOAT, STR_BINARY, STR_BOOLEAN, STR_LONG, STR_TEXT, STR_CHAR };

	/**
	 * Matching ignores case, so "varchar" gives 1002. Null or unknown text gives -1, because
	 * equalsIgnoreCase(null) is false.
	 */
	public static int parse(String str) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(str)) {
				return CODES[i];
			}
		}
		return -1;
	}

	/**
	 * Unknown codes give null.
	 */
	public static String toString(int type) {
		// Scans CODES for the code and returns the name at the same index; for example, 1004 gives
		// "Date".
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] == type) {
				return NAMES[i];
			}
		}
		return null;
	}
}
