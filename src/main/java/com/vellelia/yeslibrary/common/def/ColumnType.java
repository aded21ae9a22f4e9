/*
 * Converts column kinds between integer codes and names; parse ignores case and returns -1 on no
 * match, while toString returns the canonical spelling.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Codes run 0 to 3, matching the constants; parse and toString repeat their names as literals, so
 * change both together.
 */
public class ColumnType {

	public static final int Fix = 0;
	public static final String STR_Fix = "Fix";
    public static final int Group = 1;
    public static final String STR_Group = "Group";
    public static final int Detail = 2;
    public static final String STR_Detail = "Detail";
    public static final int Total = 3;
    public static final String STR_Total = "Total";

    public static int parse(String s) {
        // Because -1 is not a valid code, passing parse's failure result to toString gives null,
        // e.g. parse("Sum") is -1 and toString(-1) is null.
        int columnType = -1;
        if ("Fix".equalsIgnoreCase(s)) {
            columnType = Fix;
        } else if ("Group".equalsIgnoreCase(s)) {
            columnType = Group;
        } else if ("Detail".equalsIgnoreCase(s)) {
            columnType = Detail;
        } else if ("Total".equalsIgnoreCase(s)) {
            columnType = Total;
        }

        return columnType;
    }

    public static String toString(int columnType) {
        // Null is the result for any code outside 0 to 3, so callers that write it out must handle
        // that.
        String s = null;
        switch(columnType) {
            case Fix:
                s = "Fix";
                break;
            case Group:
                s = "Group";
                break;
            case Detail:
                s = "Detail";
                break;
            case Total:
                s = "Total";
        }

        return s;
    }
}
