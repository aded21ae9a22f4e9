/*
 * Converts column expansion source kinds, Data or Custom, between int codes and names. Matching
 * ignores case, so "data" parses to 0. Null or unknown text gives -1, and unknown codes print as
 * "".
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportColumnExpandSourceType {
    public static final int Data = 0;
    public static final String STR_Data = "Data";
    public static final int Custom = 1;
    public static final String STR_Custom = "Custom";

    public static int parse(String s) {
        if (STR_Data.equalsIgnoreCase(s)) return Data;
        else if (STR_Custom.equalsIgnoreCase(s)) return Custom;
        return -1;
    }

    public static String toString(int src) {
        String result = "";
        switch (src) {
            case Data:
                result = STR_Data;
                break;
            case Custom:
                result = STR_Custom;
                break;
        }
        return result;
    }
}
