/*
 * Translates column expand modes between codes 0 (Title) and 1 (Data) and their names, ignoring
 * case when parsing.
 */
package com.vellelia.yeslibrary.common.def;

public class ColumnExpandType {


	public static final int TITLE = 0;
	public static final String STR_TITLE = "Title";

	public static final int DATA = 1;
	public static final String STR_DATA = "Data";

    public static int parse(String s) {
        // Unmatched or null text yields -1.
        int type = -1;
        if ("Title".equalsIgnoreCase(s)) {
            type = TITLE;
        } else if ("Data".equalsIgnoreCase(s)) {
            type = DATA;
        }

        return type;
    }

    public static String toString(int expandType) {
        // An unknown code such as 2 returns "" rather than null.
        String str = "";
        switch(expandType) {
            case TITLE:
                str = "Title";
                break;
            case DATA:
                str = "Data";
        }

        return str;
    }
}
