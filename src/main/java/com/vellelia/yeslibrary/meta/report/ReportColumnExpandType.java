/*
 * Converts column expansion kinds, Title or Data, between int codes and names, matching names
 * regardless of case. Data is 1 here but 0 in ReportColumnExpandSourceType, so the two codes are
 * not interchangeable.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportColumnExpandType {

    public static final int Title = 0;
    public static final String STR_Title = "Title";
    public static final int Data = 1;
    public static final String STR_Data = "Data";

    public static int parse(String s) {
        if (STR_Title.equalsIgnoreCase(s)) return Title;
        else if (STR_Data.equalsIgnoreCase(s)) return Data;
        return -1;
    }

    public static String toString(int src) {
        String result = "";
        switch (src) {
            case Title:
                result = STR_Title;
                break;
            case Data:
                result = STR_Data;
                break;
        }
        return result;
    }
}
